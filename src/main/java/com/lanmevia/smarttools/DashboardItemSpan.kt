/*
 * Adapts a per-tool span function to the lazy grid's (scope, index) form by looking up the tool at
 * that index in items.
 */
package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class DashboardItemSpan(
    private val span: (LazyGridItemSpanScope, Tool) -> GridItemSpan,
    private val items: List<Tool>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
