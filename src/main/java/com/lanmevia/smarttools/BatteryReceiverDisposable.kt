/*
 * Unregisters the given battery receiver from its context when the Compose effect returning this
 * result is disposed.
 */
package com.lanmevia.smarttools

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class BatteryReceiverDisposable(
    private val context: Context,
    private val batteryReceiver: BatteryReceiver
) : DisposableEffectResult {
    override fun dispose() {
        context.unregisterReceiver(batteryReceiver)
    }
}
