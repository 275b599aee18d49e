/*
 * Builds three sensor screens (compass, level and metal detector), each keeping its readings in
 * remembered Compose state that a sensor listener writes and the screen reads on recomposition.
 * SensorEffect is the shared plumbing: it registers one listener for each sensor type when the
 * screen enters composition. It then hands the manager and listener to a disposable factory, whose
 * result runs when the screen leaves. Every screen passes SensorEffect a factory for its listener
 * and the matching disposable's constructor, then draws its values inside ToolScreen.
 */
package com.lanmevia.smarttools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanralor.smarttools.ui.theme.IconCyan
import com.lanralor.smarttools.ui.theme.IconRed
import kotlin.math.roundToInt

/**
 * Eight 45° sectors clockwise from north. CompassScreen picks one by shifting the azimuth half a
 * sector: 350° gives (372.5 / 45).toInt() = 8, and 8 % 8 = 0 selects N, while 100° gives 2, which
 * is E.
 */
private val directions = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

// Registers listener for each sensor type while the screen shows; dispose unregisters it
@Composable
private fun <L : SensorEventListener> SensorEffect(
    types: List<Int>,
    listener: (Context) -> L,
    disposable: (SensorManager, L) -> DisposableEffectResult
) {
    // Read here during composition, because the effect block below is not composable and cannot
    // read LocalContext.
    val context = LocalContext.current
    // Keyed on Unit, so registration runs once when the screen enters composition; later changes
    // to types or listener are not picked up until it leaves and returns.
    DisposableEffect(Unit) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // One listener instance is registered for every type, so it receives events from all of
        // them.
        val sensorListener = listener(context)
        for (type in types) {
            // SENSOR_DELAY_UI asks for events at a pace suited to updating the display.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_UI)
        }
        // Last expression of the effect block, so its result is what DisposableEffect runs on
        // dispose; it gets the same manager and listener that were registered.
        disposable(sensorManager, sensorListener)
    }
}

@Composable
fun CompassScreen() {
    // Written by the listener and read below, so each new azimuth recomposes the arrow and both
    // texts.
    val azimuth = remember { mutableFloatStateOf(0f) }
    // The compass listener gets two fresh three-element buffers along with the state it updates.
    SensorEffect(
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD),
        { CompassSensorListener(FloatArray(3), FloatArray(3), azimuth) },
        ::SensorListenerDisposable
    )
    ToolScreen("Compass") {
        // Rotated by the negative azimuth, so the icon turns opposite to the device's heading.
        Icon(Icons.Default.Navigation, null, Modifier.size(160.dp).rotate(-azimuth.floatValue), tint = IconRed)
        Text("${azimuth.floatValue.roundToInt()}°", style = MaterialTheme.typography.displayMedium)
        Text(directions[((azimuth.floatValue + 22.5f) / 45).toInt() % 8], style = MaterialTheme.typography.headlineMedium)
    }
}

@Composable
fun LevelScreen() {
    val xAngle = remember { mutableFloatStateOf(0f) }
    val yAngle = remember { mutableFloatStateOf(0f) }
    SensorEffect(
        listOf(Sensor.TYPE_ROTATION_VECTOR),
        { LevelSensorListener(xAngle, yAngle) },
        ::LevelSensorDisposable
    )
    ToolScreen("Level") {
        // One decimal place, so an angle of 12.34 shows as X: 12.3°.
        Text("X: %.1f°".format(xAngle.floatValue), style = MaterialTheme.typography.headlineMedium)
        Text("Y: %.1f°".format(yAngle.floatValue), style = MaterialTheme.typography.headlineMedium)
    }
}

@Composable
fun MetalDetectorScreen() {
    val history = remember { mutableStateListOf<Double>() }
    val x = remember { mutableFloatStateOf(0f) }
    val y = remember { mutableFloatStateOf(0f) }
    val z = remember { mutableFloatStateOf(0f) }
    val magnitude = remember { mutableDoubleStateOf(0.0) }
    // Stays 0 until Calibrate copies the current magnitude into it.
    val baseline = remember { mutableDoubleStateOf(0.0) }
    // Only this listener receives the context and the history list, along with every state above.
    SensorEffect(
        listOf(Sensor.TYPE_MAGNETIC_FIELD),
        { context -> MetalSensorListener(history, context, x, y, z, magnitude, baseline) },
        ::MetalSensorDisposable
    )
    ToolScreen("Metal Detector") {
        Text("%.1f µT".format(magnitude.doubleValue), style = MaterialTheme.typography.displayMedium)
        Text("X: %.1f  Y: %.1f  Z: %.1f".format(x.floatValue, y.floatValue, z.floatValue))
        Text("Baseline: %.1f µT".format(baseline.doubleValue))
        Button(onClick = { baseline.doubleValue = magnitude.doubleValue }) { Text("Calibrate") }
        // The history as a line, scaled to its largest reading
        Canvas(Modifier.fillMaxWidth().height(160.dp)) {
            // The largest reading sets the full height, floored at 1.0 so an empty history never
            // divides by zero. For example, a maximum of 60 µT puts a 30 µT reading at mid-height.
            val top = (history.maxOrNull() ?: 0.0).coerceAtLeast(1.0)
            // Starts at 1 and joins each reading to the one before, so with fewer than two
            // readings nothing is drawn.
            for (i in 1 until history.size) {
                // Index j sits at j/100 of the width, so 100 readings span the canvas. A reading
                // equal to top lands at y 0, the top edge, and a zero reading lands at the bottom.
                fun point(j: Int) = Offset(size.width * j / 100, (size.height * (1 - history[j] / top)).toFloat())
                drawLine(IconCyan, point(i - 1), point(i), strokeWidth = 3f)
            }
        }
    }
}
