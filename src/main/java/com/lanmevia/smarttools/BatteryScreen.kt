package com.lanmevia.smarttools

import android.content.Intent
import android.content.IntentFilter
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun BatteryScreen() {
    val context = LocalContext.current
    val batteryLevel = remember { mutableIntStateOf(0) }
    val chargingState = remember { mutableStateOf("Unknown") }
    val batteryHealth = remember { mutableStateOf("Unknown") }
    val voltage = remember { mutableIntStateOf(0) }
    val temperature = remember { mutableIntStateOf(0) }
    val technology = remember { mutableStateOf("Unknown") }
    DisposableEffect(Unit) {
        val receiver = BatteryReceiver(batteryLevel, chargingState, batteryHealth, voltage, temperature, technology)
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        BatteryReceiverDisposable(context, receiver)
    }
    ToolScreen("Battery") {
        Text("${batteryLevel.intValue}%", style = MaterialTheme.typography.displayMedium)
        Text(chargingState.value, style = MaterialTheme.typography.headlineSmall)
        Text("Health: ${batteryHealth.value}")
        Text("Voltage: ${voltage.intValue} mV")
        // The battery reports tenths of a degree.
        Text("Temperature: %.1f °C".format(temperature.intValue / 10.0))
        Text("Technology: ${technology.value}")
    }
}
