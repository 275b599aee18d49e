/*
 * Holds one roll's values, stored total, timestamp text and dice type.
 */
package com.lanmevia.smarttools

data class RollResult(
    val values: List<Int>,
    val total: Int,
    val timestamp: String,
    val diceType: String
)
