package com.lanmevia.smarttools

// Data class to represent a Wi-Fi network
data class WiFiNetwork(
    val ssid: String,
    val bssid: String,
    val signalStrength: Int,
    val frequency: Int,
    val capabilities: String,
    val channel: Int
)
