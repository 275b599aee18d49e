/*
 * Renders one dashboard tool cell in a lazy grid: the grid calls it with an index, it looks up
 * that tool and shows it with a click action.
 */
package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

internal class DashboardGridItem(
    private val items: List<Tool>,
    private val onToolUsed: (String) -> Unit,
    private val navController: NavHostController,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // The click action is kept across recompositions and rebuilt only when the callback, the
        // tool or the controller changes; an index outside items throws.
        val onClick = remember(onToolUsed, item, navController) {
            ToolOpenAction(onToolUsed, item, navController)
        }
        ToolItem(item, onClick)
    }
}
