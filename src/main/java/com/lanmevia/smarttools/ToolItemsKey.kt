package com.lanmevia.smarttools

/**
 * Maps a list index to that item's key; an index outside items throws from List.get.
 */
private class ToolItemsKey<T>(
    private val key: (item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * @param index the index value passed to the [List.get] function to fetch
     * the item.
     *
     * @return the stable and unique key representing the item.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
