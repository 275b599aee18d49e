/*
 * Adapts a per-label content-type function to the index-based form a lazy grid expects.
 */
package com.lanmevia.smarttools

fun CalculatorItemContentType(
    contentType: (String) -> Any?,
    items: List<String>
) = { index: Int -> contentType(items[index]) }
