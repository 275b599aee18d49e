/*
 * Ends a level sensor effect by unregistering its listener from the sensor manager when the
 * composition disposes it, which stops further angle updates.
 */
package com.lanmevia.smarttools

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

internal class LevelSensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: LevelSensorListener
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
