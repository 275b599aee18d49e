/*
 * Tests the QR Generator by reading back what it draws. Screenshots of the whole screen, rendered
 * natively, are turned into ARGB pixel arrays and decoded with ZXing's QRCodeReader. One test
 * decodes the code for typed text before and after picking a colour. The other checks that a type
 * button fills its default content, and that empty content removes the code and shows an error
 * toast.
 */
package com.lanmevia.smarttools

import android.graphics.Bitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanralor.smarttools.ui.theme.IconRed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrGeneratorTest : AppTest() {
    /**
     * getPixels with a stride equal to the width fills the array row by row in ARGB.
     */
    private fun pixels(bitmap: Bitmap) =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    private fun decode(bitmap: Bitmap): String {
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels(bitmap))
        // TRY_HARDER makes the reader search more thoroughly across the full screenshot. decode
        // throws when no code is found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    private fun generate() {
        rule.onNodeWithText("Generate").performClick()
        // Waits up to 5 s for an image described as QR code.
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("QR code").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theShownCodeDecodesToTheTypedTextAndAColourPickRedrawsIt() {
        open("QR Generator")
        rule.onNodeWithText("Content").performTextReplacement("Smart Tools 42")
        generate()
        assertEquals("Smart Tools 42", decode(screenshot()))
        val red = IconRed.toArgb()
        // Exact IconRed pixels before the pick, the reference for the wait below.
        val redBefore = pixels(screenshot()).count { it == red }
        // The third swatch is expected to redraw the code in IconRed.
        rule.onAllNodesWithContentDescription("Colour")[2].performClick()
        rule.onAllNodesWithContentDescription("Colour")[2].assertIsSelected()
        // Needs more than ten times the earlier count; with none before, a single red pixel
        // passes.
        rule.waitUntil(5000) { pixels(screenshot()).count { it == red } > 10 * redBefore }
        // The recoloured code must still decode to the same text.
        assertEquals("Smart Tools 42", decode(screenshot()))
    }

    @Test
    fun aTypeFillsItsDefaultAndEmptyContentShowsTheError() {
        open("QR Generator")
        rule.onNodeWithText("URL").performClick()
        rule.onNodeWithText("https://").assertExists()
        generate()
        rule.onNodeWithText("Content").performTextClearance()
        rule.onNodeWithText("Generate").performClick()
        // Empty content must remove the code rather than leave the previous one shown.
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("QR code").fetchSemanticsNodes().isEmpty() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error generating QR code"))
    }
}
