package com.lanmevia.smarttools

/**
 * A whole number prints without ".0", so 2.0 shows as "2" and 2.5 as "2.5".
 */
fun formatNumber(value: Double): String = value.toString().removeSuffix(".0")
