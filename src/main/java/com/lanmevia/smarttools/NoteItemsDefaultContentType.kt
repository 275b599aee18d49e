/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.lanmevia.smarttools

object NoteItemsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
