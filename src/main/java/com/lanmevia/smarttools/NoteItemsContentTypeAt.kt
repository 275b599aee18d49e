/*
 * Adapts a per-item content-type function to a lookup by index over items.
 */
package com.lanmevia.smarttools

class NoteItemsContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
