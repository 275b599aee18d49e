/*
 * Publishes a finished bitmap to Compose state as an ImageBitmap, then clears the loading flag.
 */
package com.lanmevia.smarttools

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

suspend fun applyGeneratedBitmap(
    bitmap: Bitmap,
    generatedBitmap: MutableState<ImageBitmap?>,
    isLoading: MutableState<Boolean>
) {
    generatedBitmap.value = bitmap.asImageBitmap()
    // Set last, after the image is in place.
    isLoading.value = false
}
