package com.lanmevia.smarttools

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

private val morseMap = mapOf(
    'A' to ".-", 'B' to "-...", 'C' to "-.-.", 'D' to "-..", 'E' to ".", 'F' to "..-.", 'G' to "--.",
    'H' to "....", 'I' to "..", 'J' to ".---", 'K' to "-.-", 'L' to ".-..", 'M' to "--", 'N' to "-.",
    'O' to "---", 'P' to ".--.", 'Q' to "--.-", 'R' to ".-.", 'S' to "...", 'T' to "-", 'U' to "..-",
    'V' to "...-", 'W' to ".--", 'X' to "-..-", 'Y' to "-.--", 'Z' to "--..",
    '0' to "-----", '1' to ".----", '2' to "..---", '3' to "...--", '4' to "....-",
    '5' to ".....", '6' to "-....", '7' to "--...", '8' to "---..", '9' to "----."
)

@Composable
fun FlashlightScreen() {
    val context = LocalContext.current
    val cameraManager = remember { context.getSystemService(Context.CAMERA_SERVICE) as CameraManager }
    // The first camera with a flash unit
    val cameraId = remember {
        cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
    }
    val isFlashOn = remember { mutableStateOf(false) }
    val isTransmitting = remember { mutableStateOf(false) }
    val textInput = remember { mutableStateOf("") }
    val currentSymbol = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    ToolScreen("Flashlight") {
        if (cameraId == null) {
            Text("No flash on this device")
            return@ToolScreen
        }
        DisposableEffect(Unit) { MorseFlashlightDisposable(isTransmitting, cameraId, cameraManager, isFlashOn) }
        Text(if (isFlashOn.value) "Torch is on" else "Torch is off")
        Button(onClick = { toggleFlash(cameraId, cameraManager, isFlashOn, !isFlashOn.value) }) {
            Text(if (isFlashOn.value) "Turn off" else "Turn on")
        }
        Text("Morse code", modifier = Modifier.padding(top = 24.dp))
        OutlinedTextField(textInput.value, { textInput.value = it }, label = { Text("Message") })
        Row {
            Button(
                enabled = !isTransmitting.value,
                onClick = {
                    scope.launch {
                        transmitMorse(morseMap, isTransmitting, textInput, currentSymbol, cameraId, cameraManager, isFlashOn)
                    }
                }
            ) { Text("Transmit") }
            Button(onClick = { isTransmitting.value = false }, modifier = Modifier.padding(start = 8.dp)) { Text("Stop") }
        }
        if (isTransmitting.value) Text("Sending: ${currentSymbol.value}")
    }
}
