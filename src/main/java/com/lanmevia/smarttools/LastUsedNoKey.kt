package com.lanmevia.smarttools

/**
 * Always yields null, whatever the item, so no item carries a key.
 */
internal object LastUsedNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
