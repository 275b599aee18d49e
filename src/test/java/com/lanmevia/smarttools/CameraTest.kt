/*
 * Tests the Camera screen against a fake back camera that addBackCamera registers with
 * Robolectric's CameraManager shadow. cameraState waits until ProcessCameraProvider is ready and
 * reads the first camera's state. The tests use it to check that the camera opens while the screen
 * shows and closes after leaving it. A second test checks the screen without permission, and a
 * third calls PhotoSaveCallback directly with saved URIs.
 */
package com.lanmevia.smarttools

import android.Manifest
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.util.Size
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

class CameraTest : AppTest() {
    private fun addBackCamera() {
        // Builds the characteristics a back camera reports, at FULL hardware level with the
        // backward-compatible capability; they are then registered as camera 0.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        val map = StreamConfigurationMapBuilder.newBuilder()
        // JPEG, PRIVATE and YUV outputs; the preview needs one no larger than the screen
        for (format in listOf(0x21, 0x22, 0x23)) for (size in listOf(Size(1920, 1080), Size(640, 480))) map.addOutputSize(format, size)
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build())
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(rule.activity.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    private fun cameraState(): CameraState.Type? {
        val provider = ProcessCameraProvider.getInstance(rule.activity)
        // Each poll runs pending main-looper tasks, so work queued there can complete the provider
        // future; the wait fails after 10 s.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); provider.isDone }
        // Null until CameraX has published a state for the first camera.
        return provider.get().availableCameraInfos[0].cameraState.value?.type
    }

    // Under Robolectric a capture cannot complete: the preview's SurfaceView never gets a Surface
    // (its holder's getSurface() is null), so CameraX never configures the capture session and the
    // request waits until the use cases are unbound. All up to that point is tested here.
    @Test
    fun theScreenOpensTheBackCameraWhileItShows() {
        addBackCamera()
        // Granted before opening, so the screen binds the camera instead of showing the permission
        // message.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        open("Camera")
        rule.waitUntil(10_000) { cameraState() == CameraState.Type.OPEN }
        // Capture is pressed, though, as noted above, it cannot finish here.
        rule.onNodeWithText("Capture").performClick()
        back()
        // Leaving the screen must release the camera.
        rule.waitUntil(10_000) { cameraState() == CameraState.Type.CLOSED }
    }

    @Test
    fun withoutThePermissionItSaysSo() {
        // No permission is granted here, so the message must show and no Capture button may exist.
        open("Camera")
        rule.onNodeWithText("Camera permission", substring = true).assertExists()
        rule.onNodeWithText("Capture").assertDoesNotExist()
    }

    @Test
    fun aSavedPhotoHandsOnItsUriAndNeverNull() {
        val saved = mutableListOf<Uri>()
        val callback = PhotoSaveCallback { saved += it }
        val uri = Uri.parse("content://media/external/images/media/7")
        callback.onImageSaved(ImageCapture.OutputFileResults(uri))
        // A result without a URI must still invoke the callback, with Uri.EMPTY in its place.
        callback.onImageSaved(ImageCapture.OutputFileResults(null))
        assertEquals(listOf(uri, Uri.EMPTY), saved)
    }
}
