/*
 * Flashes text as Morse code on the camera torch one character at a time, stops early once
 * isTransmitting is cleared elsewhere, and at the end resets the state and turns the flash off.
 */
package com.lanmevia.smarttools

import android.hardware.camera2.CameraManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun transmitMorse(
    morseMap: Map<Char, String>,
    isTransmitting: MutableState<Boolean>,
    textInput: MutableState<String>,
    currentSymbol: MutableState<String>,
    cameraId: String,
    cameraManager: CameraManager,
    isFlashOn: MutableState<Boolean>
) {
    isTransmitting.value = true
    val text = textInput.value.uppercase()

    for (char in text) {
        if (!isTransmitting.value) break
        // Characters missing from morseMap flash nothing but still incur the 600 ms letter gap.
        val morse = morseMap[char] ?: ""
        currentSymbol.value = morse

        if (char == ' ') {
            // Pause between words
            delay(1400)
            continue
        }

        for (symbol in morse) {
            if (!isTransmitting.value) break
            toggleFlash(cameraId, cameraManager, isFlashOn, true)
            // A dot stays lit for 200 ms and a dash for 600 ms, each followed by 200 ms dark; a
            // letter mapped to .- takes 200+200+600+200 plus the 600 gap, 1800 ms in all.
            delay(if (symbol == '.') 200 else 600)
            toggleFlash(cameraId, cameraManager, isFlashOn, false)
            delay(200)
        }
        delay(600)
    }
    isTransmitting.value = false
    currentSymbol.value = ""
    toggleFlash(cameraId, cameraManager, isFlashOn, false)
}
