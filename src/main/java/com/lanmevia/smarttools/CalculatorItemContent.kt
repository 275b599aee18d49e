/*
 * Builds the item lambda for a calculator's lazy grid: each index selects a label, which sets the
 * button's click handler, shape ratio, color and font size. Every handler shares the same display,
 * expression, operation and mode states.
 */
package com.lanmevia.smarttools

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanralor.smarttools.ui.theme.DarkSurface
import com.lanralor.smarttools.ui.theme.IconRed
import com.lanralor.smarttools.ui.theme.PrimaryBlue
import com.lanralor.smarttools.ui.theme.PrimaryPurple

/**
 * Returns a lambda in the lazy grid's (scope, index) form; index must lie within items.
 */
fun CalculatorItemContent(
    items: List<String>,
    buttons: List<String>,
    display: MutableState<String>,
    expression: MutableState<String>,
    operation: MutableState<String>,
    firstValue: MutableDoubleState,
    isNewValue: MutableState<Boolean>,
    isRadiansMode: MutableState<Boolean>
) = @Composable { scope: LazyGridItemScope, index: Int ->
    val item = items[index]
    // remember(item) keeps one click handler per label, rebuilding it only when this slot's label
    // changes.
    Button(
        onClick = remember(item) { CalculatorButtonAction(
            item,
            display,
            expression,
            operation,
            firstValue,
            isNewValue,
            isRadiansMode
        ) },
        modifier = Modifier.aspectRatio(if (item in buttons.take(12)) 1.5f else 1f),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = when {
                // The first matching branch wins, so "xʸ" stays purple even among the first 12
                // buttons, and "C" or "DEL" turn red only outside them.
                item == "=" -> PrimaryBlue
                item in listOf("/", "*", "-", "+", "xʸ") -> PrimaryPurple
                item in buttons.take(12) -> DarkSurface.copy(alpha = 0.5f)
                item in listOf("C", "DEL") -> IconRed.copy(alpha = 0.8f)
                else -> DarkSurface
            }
        ),
        contentPadding = PaddingValues(4.dp)
    ) {
        Text(
            text = item,
            fontSize = when {
                // Length is checked first, so "DEL" and "sin" get 14.sp while "ln" reaches the
                // next branch.
                item.length > 2 -> 14.sp // Longer text
                item in listOf("sin", "cos", "tan", "log", "ln") -> 12.sp
                else -> 18.sp // Default size
            },
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis, // Ellipsis if too long
            maxLines = 1
        )
    }
}
