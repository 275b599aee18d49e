/*
 * Wraps a per-tool content-type function as an index-based one over items.
 */
package com.lanmevia.smarttools

class DashboardItemContentType(
    private val contentType: (Tool) -> Any?,
    private val items: List<Tool>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
