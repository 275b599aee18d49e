/*
 * Adapts a label-based span function to the index-based form, passing the span scope through
 * unchanged; an index outside items throws.
 */
package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

fun CalculatorItemSpan(
    span: (LazyGridItemSpanScope, String) -> GridItemSpan,
    items: List<String>
) = { scope: LazyGridItemSpanScope, index: Int -> span(scope, items[index]) }
