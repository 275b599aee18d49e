/*
 * Reads three-axis magnetic field events, stores each axis and the field strength in Compose
 * state, and keeps a rolling history of strengths. When a positive baseline is set, a reading more
 * than 15% above it triggers a 50 ms vibration through the vibrator API that matches the device's
 * SDK level.
 */
package com.lanmevia.smarttools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.math.sqrt

internal class MetalSensorListener(
    private val history: SnapshotStateList<Double>,
    private val context: Context,
    private val x: MutableFloatState,
    private val y: MutableFloatState,
    private val z: MutableFloatState,
    private val magnitude: MutableDoubleState,
    private val baseline: MutableDoubleState,
) : SensorEventListener {
    @Suppress("DEPRECATION")
    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            x.floatValue = it.values[0]
            y.floatValue = it.values[1]
            z.floatValue = it.values[2]
            // Strength is the vector length; for example x=30, y=40, z=0 gives 50.
            val calculatedMagnitude: Double = sqrt(
                (x.floatValue * x.floatValue + y
                    .floatValue * y.floatValue + z.floatValue * z.floatValue).toDouble()
            )
            magnitude.doubleValue = calculatedMagnitude
            // Removing before adding caps the list: at 101 entries one is dropped and one added,
            // so it holds at most 101.
            if (history.size > 100) history.removeAt(0)
            history.add(calculatedMagnitude)
            // A baseline of zero or less disables the alert; with a baseline of 40, any reading
            // above 46 vibrates.
            if (baseline.doubleValue > 0) {
                // Vibrate briefly when the field exceeds the baseline by more than 15%
                if (calculatedMagnitude > baseline.doubleValue * 1.15) {
                    // From SDK S the default vibrator comes from VibratorManager; older versions
                    // use the deprecated VIBRATOR_SERVICE, which the suppression covers.
                    val vibrator =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) (context.getSystemService(
                            Context.VIBRATOR_MANAGER_SERVICE
                        ) as VibratorManager).defaultVibrator else context.getSystemService(
                            Context.VIBRATOR_SERVICE
                        ) as Vibrator
                    // One-shot effects need API O; below that, the deprecated vibrate(long) gives
                    // the same 50 ms pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(
                        VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                    ) else vibrator.vibrate(50)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
