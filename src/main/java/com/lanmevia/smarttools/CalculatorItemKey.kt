/*
 * Maps a grid index to the key computed from that index's label.
 */
package com.lanmevia.smarttools

class CalculatorItemKey(
    private val key: (String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
