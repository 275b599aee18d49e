package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

// Content of one cell in the tool grid: shows the tool and reports its use when clicked
class ToolSectionItemContent(
    private val items: List<Tool>,
    private val onToolUsed: (Tool) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        // The click lambda is remembered, keyed on the callback, tool and controller, so it is
        // rebuilt only when one of them changes.
        ToolItem(
            tool = item,
            onClick = remember(onToolUsed, item, navController) {
                {
                    // Usage is reported before navigating.
                    onToolUsed(item)
                    navController.navigate(item.route)
                }
            }
        )
    }
}
