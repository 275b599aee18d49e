/*
 * Renders one recently used tool cell by index, with a click that reports the tool's name and then
 * navigates to its route.
 */
package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

internal class LastUsedGridItem(
    private val items: List<Tool>,
    private val onToolUsed: (String) -> Unit,
    private val navController: NavHostController
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Remembered per callback, tool and controller, so the same lambda is reused across
        // recompositions; onToolUsed runs before navigate, so the name is reported before
        // navigation starts.
        val onClick = remember(onToolUsed, item, navController) {
            {
                onToolUsed(item.name)
                navController.navigate(item.route)
            }
        }
        ToolItem(item, onClick)
    }
}
