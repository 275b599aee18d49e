/*
 * Turns battery-status broadcast intents into Compose state. Each call to onReceive reads the
 * level, status, plug type, health, voltage, temperature and technology extras and writes them
 * into the mutable states the caller passed in; status and health are first mapped to display
 * strings. The private properties delegate to those states, so each assignment updates whatever
 * composition reads them.
 */
package com.lanmevia.smarttools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

class BatteryReceiver(
    private val batteryLevelDelegate: MutableIntState,
    private val chargingStateDelegate: MutableState<String>,
    private val batteryHealthDelegate: MutableState<String>,
    private val voltageDelegate: MutableIntState,
    private val temperatureDelegate: MutableIntState,
    private val technologyDelegate: MutableState<String>
) : BroadcastReceiver() {
    /**
     * A null intent leaves every state unchanged. A missing level extra is stored as -1.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            batteryLevel = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)

            val status = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val plugged = it.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            // Status picks the text, and the plug type only refines the charging case. For
            // example, status CHARGING with plugged USB gives "Charging (USB)", while any other
            // plug value, including -1 when the extra is absent, gives plain "Charging".
            chargingState = when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> when (plugged) {
                    BatteryManager.BATTERY_PLUGGED_AC -> "Charging (AC)"
                    BatteryManager.BATTERY_PLUGGED_USB -> "Charging (USB)"
                    BatteryManager.BATTERY_PLUGGED_WIRELESS -> "Charging (Wireless)"
                    else -> "Charging"
                }
                BatteryManager.BATTERY_STATUS_DISCHARGING -> "Discharging"
                BatteryManager.BATTERY_STATUS_FULL -> "Full"
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "Not Charging"
                else -> "Unknown"
            }

            val health = it.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
            batteryHealth = when (health) {
                BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
                BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over Voltage"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Unspecified Failure"
                BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
                else -> "Unknown"
            }

            // Voltage and temperature fall back to 0 when absent and are stored as raw integers,
            // with no scaling here.
            voltage = it.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            temperature = it.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            // A null technology extra becomes "Unknown", so the state never holds null.
            technology = it.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "Unknown"
        }
    }

    /**
     * Through property delegation, reads and writes go straight to the caller's state objects, and
     * the receiver keeps no copy of its own.
     */
    private var batteryLevel by batteryLevelDelegate
    private var chargingState by chargingStateDelegate
    private var batteryHealth by batteryHealthDelegate
    private var voltage by voltageDelegate
    private var temperature by temperatureDelegate
    private var technology by technologyDelegate
}
