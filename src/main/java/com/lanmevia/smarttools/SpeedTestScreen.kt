/*
 * Runs a network speed test on demand. The button launches runSpeedTest on the IO dispatcher from
 * the screen's coroutine scope, handing it the shared client and every state the screen shows, and
 * the texts redraw as those states change. The one OkHttpClient is remembered, so recompositions
 * reuse it.
 */
package com.lanmevia.smarttools

import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

@Composable
fun SpeedTestScreen() {
    val client = remember { OkHttpClient() }
    val ping = remember { mutableLongStateOf(0L) }
    val currentSpeed = remember { mutableDoubleStateOf(0.0) }
    val downloadSpeed = remember { mutableDoubleStateOf(0.0) }
    val uploadSpeed = remember { mutableDoubleStateOf(0.0) }
    // Set true on the main thread before the launch, which disables Start. Nothing here sets it
    // back, so re-enabling the button depends on runSpeedTest, which receives it.
    val isTesting = remember { mutableStateOf(false) }
    // The scope is cancelled when the screen leaves composition, which also cancels a test still
    // running in it.
    val scope = rememberCoroutineScope()
    ToolScreen("Speed Test") {
        Text("%.2f Mbps".format(currentSpeed.doubleValue), style = MaterialTheme.typography.displaySmall)
        // Indeterminate bar, shown only while isTesting holds.
        if (isTesting.value) LinearProgressIndicator()
        Text("Ping: ${ping.longValue} ms")
        Text("Download: %.2f Mbps".format(downloadSpeed.doubleValue))
        Text("Upload: %.2f Mbps".format(uploadSpeed.doubleValue))
        Button(enabled = !isTesting.value, onClick = {
            isTesting.value = true
            scope.launch(Dispatchers.IO) {
                runSpeedTest(client, ping, currentSpeed, downloadSpeed, uploadSpeed, isTesting)
            }
        }) { Text("Start") }
    }
}
