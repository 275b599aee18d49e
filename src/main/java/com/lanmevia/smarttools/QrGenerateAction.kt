/*
 * Click handler that applies a chosen colour to the QR colour state and starts QR generation with
 * the current settings and content.
 */
package com.lanmevia.smarttools

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope

class QrGenerateAction(
    private val color: Color,
    private val qrColor: MutableState<Color>,
    private val qrContent: MutableState<String>,
    private val scope: CoroutineScope,
    private val qrSize: MutableIntState,
    private val backgroundColor: MutableState<Color>,
    private val generatedBitmap: MutableState<ImageBitmap?>,
    private val isLoading: MutableState<Boolean>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Stored first, so qrColor already holds the new colour when it is passed below, matching
        // the explicit color argument.
        qrColor.value = color
        // qrContent is read when the action is invoked, so the latest text is used, not the text
        // present when this action was built.
        generateQRCode(
            scope,
            qrSize,
            qrColor,
            backgroundColor,
            generatedBitmap,
            isLoading,
            context,
            qrContent.value,
            color = color
        )
    }
}
