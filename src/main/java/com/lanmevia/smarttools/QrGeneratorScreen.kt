package com.lanmevia.smarttools

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanralor.smarttools.ui.theme.IconBlue
import com.lanralor.smarttools.ui.theme.IconCyan
import com.lanralor.smarttools.ui.theme.IconGreen
import com.lanralor.smarttools.ui.theme.IconOrange
import com.lanralor.smarttools.ui.theme.IconPink
import com.lanralor.smarttools.ui.theme.IconPurple
import com.lanralor.smarttools.ui.theme.IconRed

private val qrTypes = listOf(
    QRType("Text", Icons.Default.TextFields, IconBlue, "Hello"),
    QRType("URL", Icons.Default.Link, IconGreen, "https://"),
    QRType("Email", Icons.Default.Email, IconPink, "mailto:"),
    QRType("Phone", Icons.Default.Phone, IconOrange, "tel:"),
    QRType("Wi-Fi", Icons.Default.Wifi, IconCyan, "WIFI:T:WPA;S:;P:;;"),
)

private val qrColors = listOf(Color.Black, IconBlue, IconRed, IconGreen, IconPurple)

@Composable
fun QrGeneratorScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val qrType = remember { mutableStateOf(qrTypes[0]) }
    val qrContent = remember { mutableStateOf(qrTypes[0].defaultValue) }
    val qrSize = remember { mutableIntStateOf(512) }
    val qrColor = remember { mutableStateOf(Color.Black) }
    val backgroundColor = remember { mutableStateOf(Color.White) }
    val generatedBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    ToolScreen("QR Generator") {
        LazyRow {
            items(qrTypes.size) { i ->
                val type = qrTypes[i]
                FilterChip(
                    selected = qrType.value == type,
                    onClick = { qrType.value = type; qrContent.value = type.defaultValue },
                    label = { Text(type.name) },
                    leadingIcon = { Icon(type.icon, contentDescription = null, tint = type.color) }
                )
            }
        }
        OutlinedTextField(qrContent.value, { qrContent.value = it }, label = { Text("Content") })
        Text("Size: ${qrSize.intValue} px")
        Slider(qrSize.intValue.toFloat(), { qrSize.intValue = it.toInt() }, valueRange = 128f..1024f)
        // Each swatch calls the adapter's composable invoke directly (see DashboardScreen).
        val colorItem = QrColorItemContent(
            qrColors, scope, context, qrColor, qrContent, qrSize, backgroundColor, generatedBitmap, isLoading
        )
        LazyRow {
            items(qrColors.size, contentType = QrItemsContentType(QrItemsNullContentType, qrColors)) { colorItem(this, it) }
        }
        Button(onClick = {
            generateQRCode(scope, qrSize, qrColor, backgroundColor, generatedBitmap, isLoading, context, qrContent.value)
        }) { Text("Generate") }
        if (isLoading.value) CircularProgressIndicator()
        generatedBitmap.value?.let { Image(it, contentDescription = "QR code", modifier = Modifier.size(240.dp)) }
    }
}
