/*
 * Turns a per-item key function into an index-based one by passing items[index].
 */
package com.lanmevia.smarttools

internal class LastUsedItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
