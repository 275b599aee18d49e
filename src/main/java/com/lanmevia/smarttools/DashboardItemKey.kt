/*
 * Maps a grid index to the key of the tool at that index.
 */
package com.lanmevia.smarttools

class DashboardItemKey(
    private val key: (Tool) -> Any,
    private val items: List<Tool>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
