/*
 * Turns accelerometer and magnetometer events into a compass heading: each event refreshes one of
 * two caller-owned arrays, then the heading is recomputed from both and written to azimuth.
 */
package com.lanmevia.smarttools

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.MutableFloatState

fun CompassSensorListener(
    readingAccelerometer: FloatArray,
    readingMagnetometer: FloatArray,
    azimuth: MutableFloatState
) = object : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Copies exactly as many values as the target array holds.
            event.values.copyInto(readingAccelerometer, endIndex = readingAccelerometer.size)
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            event.values.copyInto(readingMagnetometer, endIndex = readingMagnetometer.size)
        }

        val r = FloatArray(9)
        val orientation = FloatArray(3)
        if (SensorManager.getRotationMatrix(r, null, readingAccelerometer, readingMagnetometer)) {
            SensorManager.getOrientation(r, orientation)
            // orientation[0] is radians in ±π; adding 360 and taking %360 maps degrees into
            // 0..360, so -90 becomes 270.
            azimuth.floatValue =
                ((Math.toDegrees(orientation[0].toDouble())).toFloat() + 360) % 360
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
