/*
 * Runs the Speed Test screen against a local Python server started for each test, pointing the app
 * at it through the speedtest.host and speedtest.pingHost system properties. Setup picks a free
 * port, launches the script, waits for its first output line, sets the properties and only then
 * opens the screen. Teardown kills the process and clears both properties so later tests do not
 * inherit them. One test freezes the server to catch the run in progress; the other kills it to
 * check the failure path.
 */
package com.lanmevia.smarttools

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test

// Runs against the stand-in server of stubs/ on 127.0.0.1
class SpeedTestTest : AppTest() {
    private lateinit var server: Process

    /**
     * Runs kill with the given signal name on the server's pid and blocks until kill exits. STOP
     * freezes the process and CONT resumes it.
     */
    private fun signal(name: String) = ProcessBuilder("kill", "-$name", "${server.pid()}").start().waitFor()

    /**
     * Returns the whole text of the first node containing prefix, so a stage's figure can be
     * checked without knowing its value.
     */
    private fun shown(prefix: String) =
        rule.onNodeWithText(prefix, substring = true).fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()

    @Before
    fun startStandIn() {
        // Port 0 lets the OS pick a free port, which is released again before the script binds it.
        val port = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("python3", "stubs/speedtest_server.py", "$port").start()
        // Blocks until the script prints a line, so requests start only after it has answered.
        server.inputStream.bufferedReader().readLine()
        System.setProperty("speedtest.host", "http://127.0.0.1:$port")
        System.setProperty("speedtest.pingHost", "127.0.0.1")
        open("Speed Test")
    }

    @After
    fun stopStandIn() {
        server.destroy()
        System.clearProperty("speedtest.host")
        System.clearProperty("speedtest.pingHost")
    }

    @Test
    fun startMeasuresDownloadAndUpload() {
        // The server is held while Start is checked, so the run is seen in progress.
        signal("STOP")
        rule.onNodeWithText("Start").performClick()
        // While the server is frozen the run cannot finish, so Start must stay disabled.
        rule.onNodeWithText("Start").assertIsNotEnabled()
        signal("CONT")
        waitUntilEnabled("Start")
        rule.onNodeWithText("Ping: ", substring = true).assertExists()
        for (stage in listOf("Download: ", "Upload: ")) {
            // A reading other than 0.00 Mbps in each stage shows that data actually moved.
            assertNotEquals("${stage}0.00 Mbps", shown(stage))
        }
    }

    @Test
    fun withTheServerStoppedTheStagesFailAndStartComesBack() {
        server.destroy()
        // Waiting for exit makes sure the process is gone before Start is pressed.
        server.waitFor()
        rule.onNodeWithText("Start").performClick()
        // A larger limit is given here while the failing stages settle. Both then read 0.00 Mbps.
        waitUntilEnabled("Start", 20_000)
        rule.onNodeWithText("Download: 0.00 Mbps").assertExists()
        rule.onNodeWithText("Upload: 0.00 Mbps").assertExists()
    }
}
