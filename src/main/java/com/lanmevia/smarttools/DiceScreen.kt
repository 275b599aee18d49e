package com.lanmevia.smarttools

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

private val diceSides = listOf(4, 6, 8, 10, 12, 20)

@Composable
fun DiceScreen() {
    val sides = remember { mutableIntStateOf(6) }
    val count = remember { mutableIntStateOf(1) }
    val result = remember { mutableStateOf<RollResult?>(null) }
    val history = remember { mutableStateListOf<RollResult>() }
    ToolScreen("Dice Roller") {
        LazyRow {
            items(diceSides) { side ->
                FilterChip(sides.intValue == side, { sides.intValue = side }, { Text("d$side") }, Modifier.padding(end = 4.dp))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton(onClick = { if (count.intValue > 1) count.intValue-- }) { Text("-") }
            Text("${count.intValue} dice", Modifier.padding(horizontal = 12.dp))
            OutlinedButton(onClick = { if (count.intValue < 10) count.intValue++ }) { Text("+") }
        }
        Button(onClick = {
            val values = List(count.intValue) { Random.nextInt(1, sides.intValue + 1) }
            val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            result.value = RollResult(values, values.sum(), time, "d${sides.intValue}")
            history.add(0, result.value!!)
        }) { Text("Roll") }
        result.value?.let {
            Text("Rolled: ${it.values.joinToString(", ")}", style = MaterialTheme.typography.headlineSmall)
            Text("Total: ${it.total}", style = MaterialTheme.typography.displaySmall)
        }
        Text("History", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 12.dp))
        LazyColumn {
            items(history) { Text("${it.timestamp}  ${it.values.size}${it.diceType}: ${it.values.joinToString(", ")} = ${it.total}") }
        }
    }
}
