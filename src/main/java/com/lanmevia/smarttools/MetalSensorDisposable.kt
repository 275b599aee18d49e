/*
 * Ends a metal detector effect by unregistering its listener from the sensor manager when the
 * composition disposes it, which stops further readings.
 */
package com.lanmevia.smarttools

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

internal class MetalSensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: MetalSensorListener
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
