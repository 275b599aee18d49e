package com.lanmevia.smarttools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// The twelve scientific keys come first: CalculatorItemContent draws them shorter
private val calculatorLabels = listOf(
    "sin", "cos", "tan", "log", "ln", "e", "π", "√", "x²", "1/x", "|x|", "%",
    "C", "DEL", "+/-", "/", "7", "8", "9", "*", "4", "5", "6", "-", "1", "2", "3", "+", "0", ".", "xʸ", "="
)

@Composable
fun CalculatorScreen() {
    val display = remember { mutableStateOf("0") }
    val expression = remember { mutableStateOf("") }
    val operation = remember { mutableStateOf("") }
    val firstValue = remember { mutableDoubleStateOf(0.0) }
    val isNewValue = remember { mutableStateOf(true) }
    val isRadiansMode = remember { mutableStateOf(false) }
    ToolScreen("Calculator") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(if (isRadiansMode.value) "RAD" else "DEG")
            Switch(checked = isRadiansMode.value, onCheckedChange = { isRadiansMode.value = it })
        }
        Text(expression.value, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End)
        Text(
            display.value,
            style = MaterialTheme.typography.displayMedium,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
            maxLines = 1
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            items(
                calculatorLabels.size,
                contentType = CalculatorItemContentType(CalculatorNullContentType, calculatorLabels),
                itemContent = CalculatorItemContent(
                    calculatorLabels, calculatorLabels, display, expression, operation, firstValue, isNewValue, isRadiansMode
                )
            )
        }
    }
}
