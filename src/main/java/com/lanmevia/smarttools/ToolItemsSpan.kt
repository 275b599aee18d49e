package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Resolves the index to its item and runs span with the grid's scope as receiver, so span can read
 * values like maxLineSpan.
 */
private class ToolItemsSpan<T>(
    private val span: LazyGridItemSpanScope.(item: T) -> GridItemSpan,
    private val items: List<T>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * @param index the index value passed to the [List.get] function to fetch
     * the item.
     *
     * @return the given instance of [GridItemSpan] to be used for the GridItem at [index]
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        return scope.span(items[index])
    }
}
