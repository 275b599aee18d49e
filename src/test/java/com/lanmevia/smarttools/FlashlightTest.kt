/*
 * Tests the Flashlight screen against a fake camera 0 with a flash, added and opened before each
 * test. torch reads that camera's torch mode from the CameraManager shadow. The tests check the
 * on/off button, the Morse timing of a short message sampled on a manually stepped clock, and that
 * leaving mid-message turns the torch off.
 */
package com.lanmevia.smarttools

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics

class FlashlightTest : AppTest() {
    /**
     * A getter, so each read fetches the torch state at that moment.
     */
    private val torch get() = shadowOf(rule.activity.getSystemService(CameraManager::class.java)).getTorchMode("0")

    /**
     * The rule has already started the activity. The camera is added before the screen opens so
     * the screen can find it.
     */
    @Before
    fun addCameraWithFlash() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(rule.activity.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        open("Flashlight")
    }

    @Test
    fun theTorchButtonSwitchesTheTorch() {
        rule.onNodeWithText("Turn on").performClick()
        assertTrue(torch)
        rule.onNodeWithText("Torch is on").assertExists()
        rule.onNodeWithText("Turn off").performClick()
        assertFalse(torch)
    }

    // Samples the torch every 100 ms of the screen's clock while "ET" (a dot, then a dash) is sent
    @Test
    fun morseFlashesInItsTimingAndEndsDark() {
        rule.onNodeWithText("Message").performTextInput("et")
        // With auto-advance off, the clock moves only through advanceTimeBy, so each sample lands
        // 100 ms after the last.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Transmit").performClick()
        val samples = StringBuilder()
        // 24 samples cover 2.4 s, enough for the whole message plus dark time after it.
        repeat(24) {
            rule.mainClock.advanceTimeBy(100)
            samples.append(if (torch) '#' else '_')
        }
        // dot 200 ms, gap 200 and letter gap 600, dash 600, then dark (samples fall a frame either way)
        assertTrue(samples.toString(), Regex("#{1,2}_{7,9}#{5,6}_{8,}").matches(samples))
        // Once sending ends, the Transmit button must be back and the Sending line gone.
        rule.onNodeWithText("Transmit").assertExists()
        rule.onNodeWithText("Sending:", substring = true).assertDoesNotExist()
    }

    @Test
    fun leavingMidTransmissionPutsTheTorchOut() {
        rule.onNodeWithText("Message").performTextInput("ooo")
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Transmit").performClick()
        // 300 ms in, the first dash of O must be lit and shown.
        rule.mainClock.advanceTimeBy(300)
        assertTrue(torch)
        rule.onNodeWithText("Sending: ---").assertExists()
        // Turned back on so that back() can let the screen finish leaving.
        rule.mainClock.autoAdvance = true
        back()
        assertFalse(torch)
    }
}
