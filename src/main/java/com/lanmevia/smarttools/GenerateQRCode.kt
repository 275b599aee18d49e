package com.lanmevia.smarttools

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Encodes content off the main thread into a qrSize × qrSize bitmap, dark modules in color on
 * backgroundColor; empty content fails in the encoder and goes to showQrGenerateError. The result is
 * handled on the main thread, where the error's toast must be shown.
 */
fun generateQRCode(
    scope: CoroutineScope,
    qrSize: MutableIntState,
    qrColor: MutableState<Color>,
    backgroundColor: MutableState<Color>,
    generatedBitmap: MutableState<ImageBitmap?>,
    isLoading: MutableState<Boolean>,
    context: Context,
    content: String,
    color: Color = qrColor.value
) {
    isLoading.value = true
    val size = qrSize.intValue
    val background = backgroundColor.value.toArgb()
    scope.launch(Dispatchers.Main) {
        try {
            val bitmap = withContext(Dispatchers.Default) {
                val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
                val pixels = IntArray(size * size) { i ->
                    if (matrix[i % size, i / size]) color.toArgb() else background
                }
                Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
            }
            applyGeneratedBitmap(bitmap, generatedBitmap, isLoading)
        } catch (e: Exception) {
            showQrGenerateError(context, e, isLoading, generatedBitmap)
        }
    }
}
