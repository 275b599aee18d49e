/*
 * Drives the Compass, Level and Metal Detector screens under Robolectric by registering shadow
 * sensors before each test and pushing hand-built sensor events to every listener the screen has
 * registered. Each test opens a tool, feeds readings through send, and checks the text the screen
 * derives from them. The metal-detector test also reads the shadow vibrator. addSensors must run
 * before send, since send looks each sensor up with getDefaultSensor.
 */
package com.lanmevia.smarttools

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.VibratorManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

class SensorsTest : AppTest() {
    /**
     * A getter, not a stored value, so the service is fetched from whichever activity the rule
     * holds at the time of the call.
     */
    private val sensorManager get() = rule.activity.getSystemService(SensorManager::class.java)!!
    private val vibrator get() = shadowOf(rule.activity.getSystemService(VibratorManager::class.java)!!.defaultVibrator)

    private fun send(type: Int, vararg values: Float) {
        val event = SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)!!).setValues(values).build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
    }

    @Before
    fun addSensors() {
        // Only these three types are registered. For any other type, getDefaultSensor in send
        // returns null and the !! throws.
        for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR)) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type))
        }
    }

    @Test
    fun compassShowsTheHeadingOfGravityAndField() {
        open("Compass")
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        // Lying flat with north along the device's -x axis: the top points east.
        send(Sensor.TYPE_MAGNETIC_FIELD, -30f, 0f, -40f)
        // With gravity on +z, the heading comes from the field's horizontal part alone, and 90° is
        // labelled E.
        rule.onNodeWithText("90°").assertExists()
        rule.onNodeWithText("E").assertExists()
        back()
        // Leaving the screen must unregister every sensor listener it added.
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty())
    }

    @Test
    fun levelShowsTheTiltAngles() {
        open("Level")
        // Turned 30° about the device's x axis
        send(Sensor.TYPE_ROTATION_VECTOR, sin(Math.toRadians(15.0)).toFloat(), 0f, 0f, cos(Math.toRadians(15.0)).toFloat())
        // The quaternion holds half the angle, so sin and cos of 15° encode 30°. The screen shows
        // that on its Y line with a minus sign and leaves X at 0.0°.
        rule.onNodeWithText("X: 0.0°").assertExists()
        rule.onNodeWithText("Y: -30.0°").assertExists()
    }

    @Test
    fun metalDetectorVibratesAboveTheCalibratedBaselineOnly() {
        open("Metal Detector")
        send(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f)
        // Magnitude is sqrt(30² + 40² + 0²) = 50, shown with one decimal.
        rule.onNodeWithText("50.0 µT").assertExists()
        rule.onNodeWithText("X: 30.0  Y: 40.0  Z: 0.0").assertExists()
        rule.onNodeWithText("Calibrate").performClick()
        // Calibrate keeps the latest magnitude, 50.0, as the baseline.
        rule.onNodeWithText("Baseline: 50.0 µT").assertExists()
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, 55f)
        // 55 µT, 5 above the baseline, stays silent, while 60 µT, 10 above, vibrates, so the
        // trigger lies between those offsets.
        assertFalse(vibrator.isVibrating)
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, 60f)
        assertTrue(vibrator.isVibrating)
    }
}
