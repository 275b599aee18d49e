package com.lanmevia.smarttools

import android.hardware.camera2.CameraManager
import androidx.compose.runtime.MutableState

/**
 * Switches the torch of cameraId and records the new state in isFlashOn.
 */
fun toggleFlash(
    cameraId: String,
    cameraManager: CameraManager,
    isFlashOn: MutableState<Boolean>,
    on: Boolean
) {
    cameraManager.setTorchMode(cameraId, on)
    isFlashOn.value = on
}
