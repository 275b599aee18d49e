/*
 * Lists nearby Wi-Fi networks once location permission is granted. scan reads WifiManager's scan
 * results, turns each into a WiFiNetwork with its channel from channelOf, and sorts them with
 * SignalStrengthComparator. Both the permission callback and the Scan button store that list in
 * networks, whose change recomposes the LazyColumn. Each card shows the network's fields and the
 * security label that securityOf picks from its capability string.
 */
package com.lanmevia.smarttools

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

// Channel of a 2.4 GHz or 5 GHz frequency in MHz; 0 outside both bands
private fun channelOf(frequency: Int) = when (frequency) {
    // 2484 MHz is handled first because it is off the 5 MHz step the other channels follow. For
    // example, 2437 gives (2437 - 2407) / 5 = 6, and 5180 gives 36.
    2484 -> 14
    in 2412..2472 -> (frequency - 2407) / 5
    in 5160..5885 -> (frequency - 5000) / 5
    else -> 0
}

/**
 * Checked in this order because "WPA" is inside "WPA2" and "WPA3": a string holding WPA2-PSK
 * yields WPA2, not WPA. No match at all yields Open.
 */
private fun securityOf(capabilities: String) =
    listOf("WPA3", "WPA2", "WPA", "WEP").firstOrNull { it in capabilities } ?: "Open"

/**
 * Suppresses the warnings on the deprecated startScan and scanResults.
 */
@Suppress("DEPRECATION")
private fun scan(context: Context): List<WiFiNetwork> {
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Only requests a scan. The results are read straight away, so the list holds whatever the
    // manager already has, possibly from an earlier scan.
    wifiManager.startScan()
    return wifiManager.scanResults
        .map { WiFiNetwork(it.SSID, it.BSSID, it.level, it.frequency, it.capabilities, channelOf(it.frequency)) }
        .sortedWith(SignalStrengthComparator())
}

@Composable
fun WifiScreen() {
    val context = LocalContext.current
    val networks = remember { mutableStateOf(listOf<WiFiNetwork>()) }
    // granted is a state read below; the lambda given to rememberPermission fills networks with a
    // scan.
    val granted = rememberPermission(Manifest.permission.ACCESS_FINE_LOCATION) { networks.value = scan(context) }
    ToolScreen("Wi-Fi Analyzer") {
        if (!granted.value) {
            Text("Location permission is needed to scan for Wi-Fi networks")
            // Returns from the content lambda only, so without permission neither Scan nor the
            // list is composed.
            return@ToolScreen
        }
        Button(onClick = { networks.value = scan(context) }) { Text("Scan") }
        LazyColumn {
            items(networks.value) { network ->
                Card(Modifier.padding(vertical = 4.dp).fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        // An empty SSID is shown as (hidden).
                        Text(network.ssid.ifEmpty { "(hidden)" }, style = MaterialTheme.typography.titleMedium)
                        Text(network.bssid)
                        Text("${network.signalStrength} dBm · ${network.frequency} MHz · channel ${network.channel}")
                        Text("Security: ${securityOf(network.capabilities)}")
                    }
                }
            }
        }
    }
}
