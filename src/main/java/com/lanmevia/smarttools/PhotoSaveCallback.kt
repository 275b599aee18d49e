/*
 * Builds the image-capture callback that reports a saved photo's Uri to onPhotoSaved and logs
 * failed captures.
 */
package com.lanmevia.smarttools

import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

fun PhotoSaveCallback(onPhotoSaved: (Uri) -> Unit) =
    object : ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            // A missing saved Uri becomes Uri.EMPTY, so onPhotoSaved still runs.
            onPhotoSaved(outputFileResults.savedUri ?: Uri.EMPTY)
        }

        override fun onError(exception: ImageCaptureException) {
            Log.e("CameraPreview", "Capture failed", exception)
        }
    }
