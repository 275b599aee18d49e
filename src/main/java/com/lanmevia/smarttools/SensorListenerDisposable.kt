/*
 * Builds the cleanup result for a disposable effect, unregistering the given listener from
 * sensorManager when the effect leaves or restarts.
 */
package com.lanmevia.smarttools

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

fun SensorListenerDisposable(
    sensorManager: SensorManager,
    listener: SensorEventListener
) = object : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
