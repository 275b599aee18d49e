package com.lanmevia.smarttools

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Starts the app as a device would and drives it through its screens
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // Opens a tool from the dashboard's grid of every tool (its last card with that name)
    fun open(name: String) {
        val cards = rule.onAllNodesWithText(name)
        cards[cards.fetchSemanticsNodes().size - 1].performClick()
        rule.waitForIdle()
    }

    fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    fun waitUntilEnabled(label: String, millis: Long = 60_000) =
        rule.waitUntil(millis) { runCatching { rule.onNodeWithText(label).assertIsEnabled() }.isSuccess }

    // The screen as drawn (needs @GraphicsMode(NATIVE))
    fun screenshot(): Bitmap {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
