/*
 * Adapts a per-item content type function to the grid's index-based form by looking up
 * items[index].
 */
package com.lanmevia.smarttools

internal class LastUsedItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
