package com.lanmevia.smarttools

/**
 * Always yields null, whatever the item, so all items share one content type.
 */
internal object LastUsedNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
