/*
 * Opens Calculator through the app, taps 7 + 8 =, and expects both the result 15 and the
 * expression 7 + 8 on screen.
 */
package com.lanmevia.smarttools

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

class CalculatorTest : AppTest() {
    @Test
    fun buttonsComputeOnTheDisplay() {
        open("Calculator")
        for (label in listOf("7", "+", "8", "=")) rule.onNodeWithText(label).performClick()
        rule.onNodeWithText("15").assertExists()
        rule.onNodeWithText("7 + 8").assertExists()
    }
}
