/*
 * Gives null for every item, so all items share one reusable content type.
 */
package com.lanmevia.smarttools

private object ToolItemsNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
