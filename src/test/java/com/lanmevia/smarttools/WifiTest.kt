/*
 * Checks the Wi-Fi Analyzer screen against scan results fed into Robolectric's shadow WifiManager.
 * The first test grants fine location and sets three networks out of signal order. It then opens
 * the screen and checks each row's signal, frequency, channel and security text, and that rows run
 * strongest first. The second test opens without the permission and expects a notice in place of
 * the Scan control.
 */
package com.lanmevia.smarttools

import android.Manifest
import android.net.wifi.WifiManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult

class WifiTest : AppTest() {
    @Test
    fun scanResultsAreListedStrongestFirstWithTheirChannels() {
        // Permission and scan results are set before open so the screen finds them when shown.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(rule.activity.applicationContext.getSystemService(WifiManager::class.java)).setScanResults(listOf(
            ShadowScanResult.newInstance("Cafe", "aa:bb:cc:00:00:01", "[ESS]", -80, 2412),
            ShadowScanResult.newInstance("Home", "aa:bb:cc:00:00:02", "[WPA2-PSK-CCMP][ESS]", -40, 5180),
            ShadowScanResult.newInstance("Office", "aa:bb:cc:00:00:03", "[WPA-PSK-TKIP][ESS]", -60, 2437),
        ))
        open("Wi-Fi Analyzer")
        rule.onNodeWithText("aa:bb:cc:00:00:02").assertExists()
        // Channels follow from frequency: 5180 MHz gives 36, 2437 MHz gives 6 and 2412 MHz gives
        // 1.
        rule.onNodeWithText("-40 dBm · 5180 MHz · channel 36").assertExists()
        rule.onNodeWithText("-60 dBm · 2437 MHz · channel 6").assertExists()
        rule.onNodeWithText("-80 dBm · 2412 MHz · channel 1").assertExists()
        // Only Home carries WPA2, and only Cafe, whose capabilities are just [ESS], is shown as
        // Open.
        rule.onAllNodesWithText("Security: WPA2").assertCountEquals(1)
        rule.onAllNodesWithText("Security: Open").assertCountEquals(1)
        // Ascending tops of the SSID texts mean the rows run -40, -60, -80 dBm from top down. The
        // tops are printed if the order fails.
        val tops = listOf("Home", "Office", "Cafe").map { rule.onNodeWithText(it).getUnclippedBoundsInRoot().top }
        assertTrue(tops.toString(), tops == tops.sorted())
    }

    @Test
    fun withoutThePermissionItSaysSo() {
        open("Wi-Fi Analyzer")
        rule.onNodeWithText("Location permission", substring = true).assertExists()
        rule.onNodeWithText("Scan").assertDoesNotExist()
    }
}
