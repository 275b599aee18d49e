/*
 * Implements one calculator key as a callable: invoking it runs press, which branches on the key
 * label and rewrites the display, expression, pending operation, first operand and new-entry flag
 * states it was given. Instances built on the same states form one calculator. Binary operators
 * store the first operand and wait, and "=" or a following operator combines it with the display.
 * Unary keys replace the display at once, and any other label is treated as digit or point input.
 * isNewValue marks that the next digit starts a fresh entry instead of extending the display.
 */
package com.lanmevia.smarttools

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class CalculatorButtonAction(
    private val btn: String,
    private val displayDelegate: MutableState<String>,
    private val expressionDelegate: MutableState<String>,
    private val operationDelegate: MutableState<String>,
    private val firstValueDelegate: MutableDoubleState,
    private val isNewValueDelegate: MutableState<Boolean>,
    private val isRadiansModeDelegate: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Delegating to press lets an instance be passed wherever a () -> Unit click handler is
     * expected.
     */
    override fun invoke() {
        press()
    }

    fun press() {
        when (btn) {
            "C" -> {
                // Resets everything except isRadiansMode, which keeps its setting across clears.
                display = "0"
                expression = ""
                operation = ""
                firstValue = 0.0
                isNewValue = true
            }

            "DEL" -> {
                // The display is never left empty. "12" becomes "1", and a single character such
                // as "7" becomes "0".
                if (display.length > 1) {
                    display = display.dropLast(1)
                } else {
                    display = "0"
                }
            }

            "=" -> {
                // With no pending operation "=" does nothing, so pressing it again does not
                // re-apply the last operator. The expression is built before the display is
                // overwritten.
                if (operation.isNotEmpty()) {
                    expression =
                        "${formatNumber(firstValue)} $operation ${display}"

                    // Display text that does not parse, such as "Error", counts as 0.
                    val currentValue = display.toDoubleOrNull() ?: 0.0
                    val result = when (operation) {
                        "+" -> firstValue + currentValue
                        "-" -> firstValue - currentValue
                        "*" -> firstValue * currentValue
                        "/" -> {
                            // Division by zero yields NaN on purpose, so that the check below
                            // shows "Error".
                            if (currentValue == 0.0) {
                                Double.NaN
                            } else {
                                firstValue / currentValue
                            }
                        }

                        "x\u02B8" -> firstValue.pow(currentValue)
                        else -> currentValue
                    }

                    // A NaN or infinite result shows "Error". Clearing the operation and setting
                    // isNewValue makes the next digit replace the result.
                    display = if (result.isNaN() || result.isInfinite()) {
                        "Error"
                    } else {
                        formatNumber(result)
                    }
                    operation = ""
                    isNewValue = true
                }
            }
            // Basic operations
            "+", "-", "*", "/", "x\u02B8" -> {
                // The first operator stores the display as the first operand. For example, with
                // display "12", pressing "+" sets firstValue to 12.0 and expression to "12 +".
                if (operation.isEmpty()) {
                    firstValue = display.toDoubleOrNull() ?: 0.0
                    expression = "${formatNumber(firstValue)} $btn"
                } else if (isNewValue && expression == "${formatNumber(firstValue)} $operation") {
                    // An operator right after another one replaces it, with no second operand.
                    expression = "${formatNumber(firstValue)} $btn"
                } else {
                    // Chain operations - calculate intermediate result
                    val currentValue = display.toDoubleOrNull() ?: 0.0
                    // For example, after 12 + 3, pressing "*" computes 15, stores it as firstValue
                    // and sets expression to "15 *".
                    val result = when (operation) {
                        "+" -> firstValue + currentValue
                        "-" -> firstValue - currentValue
                        "*" -> firstValue * currentValue
                        "/" -> {
                            if (currentValue == 0.0) {
                                Double.NaN
                            } else {
                                firstValue / currentValue
                            }
                        }

                        "x\u02B8" -> firstValue.pow(currentValue)
                        else -> currentValue
                    }
                    // A failed intermediate result, such as one from dividing by zero, leaves
                    // firstValue and expression as they were; the new operator is still recorded
                    // below.
                    if (!result.isNaN() && !result.isInfinite()) {
                        firstValue = result
                        expression = "${formatNumber(firstValue)} $btn"
                    }
                }
                // All three branches end here, so the next "=" or operator uses the latest key
                // pressed.
                operation = btn
                isNewValue = true
            }
            // Scientific operations
            "sin" -> {
                expression = "sin(${display})"
                val value = display.toDoubleOrNull() ?: 0.0
                // In degree mode, 30 becomes about 0.5236 radians, so the result is 0.5.
                val radians = if (!isRadiansMode) {
// Convert degrees to radians
                    Math.toRadians(value)
                } else {
                    value
                }
                display = formatNumber(sin(radians))
                isNewValue = true
            }

            "cos" -> {
                expression = "cos(${display})"
                val value = display.toDoubleOrNull() ?: 0.0
                val radians = if (!isRadiansMode) {
                    Math.toRadians(value)
                } else {
                    value
                }
                display = formatNumber(cos(radians))
                isNewValue = true
            }

            "tan" -> {
                expression = "tan(${display})"
                val value = display.toDoubleOrNull() ?: 0.0
                val radians = if (!isRadiansMode) {
                    Math.toRadians(value)
                } else {
                    value
                }
                display = formatNumber(tan(radians))
                isNewValue = true
            }

            "log" -> {
                expression = "log(${display})"
                // Unparsable text defaults to 1.0 here rather than 0.0, so log and ln give 0.
                val value = display.toDoubleOrNull() ?: 1.0
                display = formatNumber(log10(value))
                isNewValue = true
            }

            "ln" -> {
                expression = "ln(${display})"
                val value = display.toDoubleOrNull() ?: 1.0
                display = formatNumber(ln(value))
                isNewValue = true
            }

            "e" -> {
                expression = "e"
                // Constants overwrite the display whatever was being typed, and isNewValue makes
                // the next digit start fresh.
                display = formatNumber(exp(1.0))
                isNewValue = true
            }

            "\u03C0" -> {
                expression = "\u03C0"
                display = formatNumber(Math.PI)
                isNewValue = true
            }

            "\u221A" -> {
                expression = "\u221A(${display})"
                val value = display.toDoubleOrNull() ?: 0.0
                // Negative input shows "Error" instead of passing a negative value to sqrt.
                display = if (value >= 0) {
                    formatNumber(sqrt(value))
                } else {
                    "Error"
                }
                isNewValue = true
            }

            "x\u00B2" -> {
                expression = "(${display})\u00B2"
                val value = display.toDoubleOrNull() ?: 0.0
                display = formatNumber(value.pow(2))
                isNewValue = true
            }

            "1/x" -> {
                expression = "1/(${display})"
                val value = display.toDoubleOrNull() ?: 0.0
                // Zero shows "Error" rather than an infinite reciprocal.
                display = if (value != 0.0) {
                    formatNumber(1 / value)
                } else {
                    "Error"
                }
                isNewValue = true
            }

            "|x|" -> {
                expression = "|${display}|"
                val value = display.toDoubleOrNull() ?: 0.0
                display = formatNumber(kotlin.math.abs(value))
                isNewValue = true
            }

            "%" -> {
                expression = "${display}%"
                val value = display.toDoubleOrNull() ?: 0.0
                // Percent only divides the display by 100, for example 50 becomes 0.5, and ignores
                // any pending first operand.
                display = formatNumber(value / 100)
                isNewValue = true
            }

            "+/-" -> {
                // isNewValue is left as it was, so during an entry the next digit extends the
                // negated text.
                val value = display.toDoubleOrNull() ?: 0.0
                display = formatNumber(-value)
            }
            // Number input
            else -> {
                if (isNewValue) {
                    // When a fresh entry starts, the key replaces the display, and a point starts
                    // it as "0.".
                    display = if (btn == ".") "0." else btn
                    isNewValue = false
                } else {
                    if (btn == "." && display.contains(".")) {
                        // A second decimal point is ignored
                    } else {
                        // A lone "0" is replaced by a digit, so "0" then "7" gives "7", while "0"
                        // then "." gives "0.".
                        display = if (display == "0" && btn != ".") {
                            btn
                        } else {
                            display + btn
                        }
                    }
                }
            }
        }
    }

    /**
     * These delegate to the shared states, so every instance built on them sees each change.
     */
    private var display by displayDelegate
    private var expression by expressionDelegate
    private var operation by operationDelegate
    private var firstValue by firstValueDelegate
    private var isNewValue by isNewValueDelegate
    private var isRadiansMode by isRadiansModeDelegate
}
