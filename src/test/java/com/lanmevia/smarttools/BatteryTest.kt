/*
 * Checks that the Battery screen shows each ACTION_BATTERY_CHANGED broadcast. broadcast builds one
 * with the given level, status, plug and health, plus fixed voltage, temperature and technology,
 * then sends it sticky and waits for the UI. The test asserts the screen's texts after each of two
 * broadcasts.
 */
package com.lanmevia.smarttools

import android.content.Intent
import android.os.BatteryManager
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class BatteryTest : AppTest() {
    private fun broadcast(level: Int, status: Int, plugged: Int, health: Int) {
        // Temperature goes in tenths of a degree, so 287 is expected on screen as 28.7 °C; voltage
        // 4100 shows unchanged in mV.
        val intent = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
            .putExtra(BatteryManager.EXTRA_HEALTH, health)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 287)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
        // The sticky-broadcast call is deprecated; being sticky, the intent stays available to a
        // receiver registered later.
        @Suppress("DEPRECATION")
        rule.activity.sendStickyBroadcast(intent)
        // Lets the screen recompose before the caller asserts.
        rule.waitForIdle()
    }

    @Test
    fun eachBatteryBroadcastIsShown() {
        open("Battery")
        broadcast(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD)
        rule.onNodeWithText("80%").assertExists()
        rule.onNodeWithText("Charging (USB)").assertExists()
        rule.onNodeWithText("Health: Good").assertExists()
        rule.onNodeWithText("Voltage: 4100 mV").assertExists()
        rule.onNodeWithText("Temperature: 28.7 °C").assertExists()
        rule.onNodeWithText("Technology: Li-ion").assertExists()
        // Plugged 0 with a discharging status is expected to show plain Discharging, without a
        // source suffix like the one in Charging (USB).
        broadcast(79, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_OVERHEAT)
        rule.onNodeWithText("79%").assertExists()
        rule.onNodeWithText("Discharging").assertExists()
        rule.onNodeWithText("Health: Overheat").assertExists()
    }
}
