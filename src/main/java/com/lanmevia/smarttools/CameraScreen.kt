package com.lanmevia.smarttools

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun CameraScreen() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val granted = rememberPermission(Manifest.permission.CAMERA)
    val imageCapture = remember { ImageCapture.Builder().build() }
    val savedUri = remember { mutableStateOf<Uri?>(null) }
    ToolScreen("Camera") {
        if (!granted.value) {
            Text("Camera permission is needed to take photos")
            return@ToolScreen
        }
        // The preview and the capture use case are bound to the screen's lifecycle on the back camera.
        AndroidView(
            factory = { viewContext ->
                PreviewView(viewContext).also { view ->
                    val providerFuture = ProcessCameraProvider.getInstance(viewContext)
                    providerFuture.addListener({
                        val preview = Preview.Builder().build().also { it.surfaceProvider = view.surfaceProvider }
                        providerFuture.get().unbindAll()
                        providerFuture.get().bindToLifecycle(
                            lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture
                        )
                    }, ContextCompat.getMainExecutor(viewContext))
                }
            },
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
        Button(onClick = {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "SmartTools_${System.currentTimeMillis()}")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }
            val options = ImageCapture.OutputFileOptions
                .Builder(context.contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).build()
            imageCapture.takePicture(options, ContextCompat.getMainExecutor(context), PhotoSaveCallback { savedUri.value = it })
        }) { Text("Capture") }
        savedUri.value?.let { Text("Saved: $it") }
    }
}
