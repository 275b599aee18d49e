/*
 * Renders one color swatch for a lazy list, picked from items by index. The swatch counts as
 * selected when its color equals the current qrColor value. A tap stores that color, then starts a
 * new QR generation through QrGenerateAction, which is handed the shared content, size,
 * background, bitmap and loading states held here.
 */
package com.lanmevia.smarttools

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope

internal class QrColorItemContent(
    private val items: List<Color>,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val qrColor: MutableState<Color>,
    private val qrContent: MutableState<String>,
    private val qrSize: MutableIntState,
    private val backgroundColor: MutableState<Color>,
    private val generatedBitmap: MutableState<ImageBitmap?>,
    private val isLoading: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * @param index the index value passed to the [List.get] function to fetch
     * the item.
     */
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index is outside items.
        val color = items[index]
        val isSelected = qrColor.value == color
        // Keyed on color, scope and context, so the click lambda is rebuilt only when one of them
        // changes; the state holders are captured as objects.
        val onSelectColor: () -> Unit = remember(color, coroutineScope, context) {
            {
                // Storing the color first lets the swatch show as selected on the next
                // recomposition, before any new bitmap arrives.
                qrColor.value = color
                // generateQRCode sets loading, and applyGeneratedBitmap or showQrGenerateError clears it.
                QrGenerateAction(
                    color = color,
                    scope = coroutineScope,
                    qrContent = qrContent,
                    qrSize = qrSize,
                    backgroundColor = backgroundColor,
                    qrColor = qrColor,
                    generatedBitmap = generatedBitmap,
                    isLoading = isLoading,
                    context = context
                )()
            }
        }
        ColorOption(
            color,
            isSelected,
            onSelectColor
        )
    }
}
