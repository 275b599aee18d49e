/*
 * Drives the calculator's key handling directly, without any UI. The six states stand in for the
 * display, expression, pending operator, first operand, new-entry flag and angle mode. press
 * builds a CalculatorButtonAction for each label, invokes it at once and returns the display. The
 * states persist across presses within a test, so each call continues from the last unless C is
 * pressed.
 */
package com.lanmevia.smarttools

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorRulesTest {
    private val display = mutableStateOf("0")
    private val expression = mutableStateOf("")
    private val radians = mutableStateOf(false)
    private val operation = mutableStateOf("")
    private val firstValue = mutableDoubleStateOf(0.0)
    private val isNewValue = mutableStateOf(true)

    private fun press(vararg labels: String): String {
        for (label in labels) {
            CalculatorButtonAction(label, display, expression, operation, firstValue, isNewValue, radians)()
        }
        return display.value
    }

    @Test
    fun operatorsChainAndEqualsEndsTheOperation() {
        // Operators evaluate left to right: at *, the pending 2 + 3 becomes 5, then = gives 5 * 4
        // = 20.
        assertEquals("20", press("2", "+", "3", "*", "4", "="))
        assertEquals("5 * 4", expression.value)
        // A second = keeps the result.
        assertEquals("20", press("="))
        assertEquals("2.5", press("C", "5", "/", "2", "="))
        // No C here: after =, a digit starts a new number, so 2 xʸ 3 gives 8.
        assertEquals("8", press("2", "xʸ", "3", "="))
        // A second operator before a second number corrects the first.
        assertEquals("10", press("C", "5", "+", "*", "2", "="))
    }

    @Test
    fun invalidResultsShowError() {
        assertEquals("Error", press("5", "/", "0", "="))
        // A division by zero in a chain keeps the left operand and takes the new operator.
        assertEquals("7", press("C", "6", "/", "0", "+", "1", "="))
        // 4 is negated to -4, then √ is taken of a negative number.
        assertEquals("Error", press("C", "4", "+/-", "√"))
        assertEquals("Error", press("C", "0", "1/x"))
        // 10 to the power 400 exceeds the double range.
        assertEquals("Error", press("C", "1", "0", "xʸ", "4", "0", "0", "="))
    }

    @Test
    fun anglesFollowTheDegRadSwitch() {
        // In DEG mode this is sin of 90 degrees, and a whole result shows without a decimal point.
        assertEquals("1", press("9", "0", "sin"))
        assertEquals("sin(90)", expression.value)
        radians.value = true
        // π replaces the previous result, and cos(π) in radians is -1.
        assertEquals("-1", press("π", "cos"))
        assertEquals("0", press("C", "0", "tan"))
    }

    @Test
    fun entryEditing() {
        // A leading point gets a 0, and the second point is ignored.
        assertEquals("0.5", press(".", "5", "."))
        assertEquals("0.", press("DEL"))
        // Deleting past the last character leaves 0.
        assertEquals("0", press("DEL", "DEL"))
        assertEquals("-12", press("1", "2", "+/-"))
        // % divides by 100, so 300 becomes 3, which |x| keeps.
        assertEquals("3", press("C", "3", "0", "0", "%", "|x|"))
        // After a function key the next digit starts a fresh number, so this is log(100) = 2.
        assertEquals("2", press("1", "0", "0", "log"))
    }
}
