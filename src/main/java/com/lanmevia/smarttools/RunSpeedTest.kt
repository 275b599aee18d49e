/*
 * Measures ping, then download speed, then upload speed, and writes each result into Compose state
 * holders as it goes. Each phase catches its own exceptions, so a failure leaves that phase's
 * values as they were and the next phase still runs. isTesting is cleared at the end once all
 * three phases have been tried.
 */
package com.lanmevia.smarttools

import android.util.Log
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun runSpeedTest(
    client: OkHttpClient,
    ping: MutableLongState,
    currentSpeed: MutableDoubleState,
    downloadSpeed: MutableDoubleState,
    uploadSpeed: MutableDoubleState,
    isTesting: MutableState<Boolean>
) {
    // Both addresses are a setting, so that a run can point them at a stand-in server.
    val speedTestHost = System.getProperty("speedtest.host", "https://speed.cloudflare.com")
    // Ping test
    try {
        // The elapsed time covers both the address lookup and the reachability probe, which has a
        // 3000 ms timeout.
        val startTime = System.currentTimeMillis()
        val address = InetAddress.getByName(System.getProperty("speedtest.pingHost", "8.8.8.8"))
        val reachable = address.isReachable(3000)
        // A ping of 0 means unreachable or failed, not an instant reply.
        ping.longValue = if (reachable) {
            System.currentTimeMillis() - startTime
        } else {
            0L
        }
    } catch (e: Exception) {
        ping.longValue = 0L
    }

    // Download speed test
    try {
        val request = Request.Builder()
            .url(speedTestHost + "/__down?bytes=10000000")
            .build()

        client.newCall(request).execute().use { response ->
            val input = response.body?.byteStream()
            val buffer = ByteArray(8192)
            // Timing starts only once the response is open, so connection setup is not counted.
            val startTime = System.currentTimeMillis()
            // A missing body reads as end of stream, so the loop is skipped and the speeds keep
            // their old values.
            var bytesRead: Int = input?.read(buffer) ?: -1
            var totalBytes = 0L

            while (bytesRead != -1) {
                totalBytes += bytesRead
                val elapsed = (System.currentTimeMillis() - startTime) / 1000.0
                // Skips the update while under a millisecond has passed, since dividing by zero
                // would give Infinity. For example, 10,000,000 bytes after 2.0 s gives 80,000,000
                // / 1,048,576 / 2 ≈ 38.15.
                if (elapsed > 0) {
                    currentSpeed.doubleValue = (totalBytes * 8.0 / (1024 * 1024)) / elapsed
                    downloadSpeed.doubleValue = currentSpeed.doubleValue
                }
                bytesRead = input?.read(buffer) ?: -1
            }
        }
    } catch (e: Exception) {
        Log.e("SpeedTest", "Download failed", e)
    }

    // Upload speed test
    try {
        val data = ByteArray(5000000) // 5MB
        val request = Request.Builder()
            .url(speedTestHost + "/__up")
            .post(data.toRequestBody())
            .build()

        val startTime = System.currentTimeMillis()
        client.newCall(request).execute().use {
            // Elapsed covers sending the 5,000,000 bytes and getting the response. For example,
            // 4.0 s gives 40,000,000 / 1,048,576 / 4 ≈ 9.54.
            val elapsed = (System.currentTimeMillis() - startTime) / 1000.0
            if (elapsed > 0) {
                uploadSpeed.doubleValue = (data.size * 8.0 / (1024 * 1024)) / elapsed
                currentSpeed.doubleValue = uploadSpeed.doubleValue
            }
        }
    } catch (e: Exception) {
        Log.e("SpeedTest", "Upload failed", e)
    }

    isTesting.value = false
}
