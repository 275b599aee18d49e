/*
 * Turns rotation vector events into tilt angles in degrees and writes them to two Compose float
 * states, so readers of those states recompose on each change.
 */
package com.lanmevia.smarttools

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.MutableFloatState

internal class LevelSensorListener(private val xAngle: MutableFloatState, private val yAngle: MutableFloatState) :
    SensorEventListener {
    override fun onSensorChanged(event: SensorEvent?) {
        // Null events are ignored and leave both angles unchanged.
        event?.let {
            // getRotationMatrixFromVector fills a 3x3 matrix from the event values; getOrientation
            // then yields azimuth, pitch and roll in radians at indices 0, 1 and 2.
            val rotationMatrix = FloatArray(9)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, it.values)
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientation)
            // Roll drives the x angle, pitch the y angle
            xAngle.floatValue = Math.toDegrees(orientation[2].toDouble()).toFloat()
            // Example: a pitch of 0.5236 rad becomes about 30 degrees.
            yAngle.floatValue = Math.toDegrees(orientation[1].toDouble()).toFloat()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
