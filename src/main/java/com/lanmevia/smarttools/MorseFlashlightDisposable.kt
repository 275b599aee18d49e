/*
 * Cleanup result for a Compose disposable effect: if a Morse transmission is running when the
 * effect is disposed, it switches the flashlight off.
 */
package com.lanmevia.smarttools

import android.hardware.camera2.CameraManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class MorseFlashlightDisposable(
    private val isTransmitting: MutableState<Boolean>,
    private val cameraId: String,
    private val cameraManager: CameraManager,
    private val isFlashOn: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // Leaves isTransmitting untouched; only the flash is turned off.
        if (isTransmitting.value) toggleFlash(cameraId, cameraManager, isFlashOn, false)
    }
}
