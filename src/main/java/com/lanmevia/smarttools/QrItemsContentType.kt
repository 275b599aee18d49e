package com.lanmevia.smarttools

/**
 * Adapts a per-item content-type function to the index form the lazy list calls; an index outside
 * items throws from List.get.
 */
internal class QrItemsContentType<T>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * @param index the index value passed to the [List.get] function to fetch
     * the item.
     *
     * @return the stable and unique key representing the type of an item. Any item of this type
     * can be reused when it goes on or off the screen. null as a type means items of this list
     * have just one type and can be reused with one another.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
