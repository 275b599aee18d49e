/*
 * Handles a failed QR generation by clearing the loading flag and any old bitmap, so no spinner
 * and no stale code stay on screen. It then shows a long toast with the exception's message.
 */
package com.lanmevia.smarttools

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

internal suspend fun showQrGenerateError(
    context: Context,
    e: Exception,
    isLoading: MutableState<Boolean>,
    generatedBitmap: MutableState<ImageBitmap?>
) {
    isLoading.value = false
    generatedBitmap.value = null
    Toast.makeText(
        context,
        "Error generating QR code: ${e.message}",
        Toast.LENGTH_LONG
    ).show()
}
