package com.lanmevia.smarttools

import kotlin.comparisons.compareValues

/**
 * Sorts strongest first, e.g. a -40 network before a -70 one.
 */
class SignalStrengthComparator : Comparator<WiFiNetwork> {
    override fun compare(o1: WiFiNetwork, o2: WiFiNetwork): Int {
        // Higher signal strength should come first
        return compareValues(o2.signalStrength, o1.signalStrength)
    }
}
