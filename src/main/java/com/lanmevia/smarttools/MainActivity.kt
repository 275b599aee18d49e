package com.lanmevia.smarttools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanralor.smarttools.ui.theme.IconBlue
import com.lanralor.smarttools.ui.theme.IconCyan
import com.lanralor.smarttools.ui.theme.IconGreen
import com.lanralor.smarttools.ui.theme.IconOrange
import com.lanralor.smarttools.ui.theme.IconPink
import com.lanralor.smarttools.ui.theme.IconPurple
import com.lanralor.smarttools.ui.theme.IconRed
import com.lanralor.smarttools.ui.theme.IconYellow
import com.lanralor.smarttools.ui.theme.SmarttoolsTheme

val tools = listOf(
    Tool("Calculator", Icons.Default.Calculate, IconBlue, "calculator"),
    Tool("Notes", Icons.Default.EditNote, IconYellow, "notes"),
    Tool("QR Generator", Icons.Default.QrCode, IconPurple, "qr"),
    Tool("Flashlight", Icons.Default.FlashlightOn, IconYellow, "flashlight"),
    Tool("Compass", Icons.Default.Explore, IconRed, "compass"),
    Tool("Level", Icons.Default.Straighten, IconGreen, "level"),
    Tool("Metal Detector", Icons.Default.Sensors, IconCyan, "metal"),
    Tool("Battery", Icons.Default.BatteryFull, IconGreen, "battery"),
    Tool("Wi-Fi Analyzer", Icons.Default.Wifi, IconPink, "wifi"),
    Tool("Speed Test", Icons.Default.Speed, IconOrange, "speedtest"),
    Tool("Dice Roller", Icons.Default.Casino, IconPurple, "dice"),
    Tool("Camera", Icons.Default.CameraAlt, IconBlue, "camera"),
)

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SmarttoolsTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    val navController = rememberNavController()
                    // Held here, above the NavHost, so they outlive every screen while the app runs.
                    val lastUsed = remember { mutableStateOf(listOf<String>()) }
                    val notesState = remember { mutableStateOf(listOf<String>()) }
                    val onToolUsed = remember {
                        { name: String -> lastUsed.value = listOf(name) + (lastUsed.value - name) }
                    }
                    NavHost(navController, startDestination = "dashboard") {
                        composable("dashboard") {
                            DashboardScreen(lastUsed.value.map { name -> tools.first { it.name == name } }, onToolUsed, navController)
                        }
                        composable("calculator") { CalculatorScreen() }
                        composable("notes") { NotesScreen(notesState) }
                        composable("qr") { QrGeneratorScreen() }
                        composable("flashlight") { FlashlightScreen() }
                        composable("compass") { CompassScreen() }
                        composable("level") { LevelScreen() }
                        composable("metal") { MetalDetectorScreen() }
                        composable("battery") { BatteryScreen() }
                        composable("wifi") { WifiScreen() }
                        composable("speedtest") { SpeedTestScreen() }
                        composable("dice") { DiceScreen() }
                        composable("camera") { CameraScreen() }
                    }
                }
            }
        }
    }
}

// The frame of every tool's screen: its title above its content
@Composable
fun ToolScreen(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(bottom = 12.dp))
        content()
    }
}
