package com.lanmevia.smarttools

import android.graphics.Bitmap
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

// The app's start here, run only when named: mvn -B test -Dtest=RunApp [-Droute=calculator] [-Dclick=Start]
// Robolectric stands in for the device; the screen is written to target/screenshots/<route>.png.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp : AppTest() {
    @Test
    fun run() {
        val route = System.getProperty("route", "dashboard")
        tools.firstOrNull { it.route == route }?.let { rule.onAllNodesWithText(it.name).onLast().performClick() }
        System.getProperty("click")?.let {
            rule.onNodeWithText(it).performClick()
            waitUntilEnabled(it)
        }
        rule.mainClock.advanceTimeBy(2000)
        val bitmap = screenshot()
        val out = File("target/screenshots/$route.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $out")
    }
}
