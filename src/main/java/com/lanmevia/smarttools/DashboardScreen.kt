package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// The start screen: the tools used most recently, then every tool
@Composable
fun DashboardScreen(lastUsedTools: List<Tool>, onToolUsed: (String) -> Unit, navController: NavHostController) {
    // Each grid item calls the adapter's composable invoke directly: the compiled class lacks the
    // generic bridge that a grid's call through the function type would need.
    val lastUsedItem = LastUsedGridItem(lastUsedTools, onToolUsed, navController)
    val dashboardItem = DashboardGridItem(tools, onToolUsed, navController)
    ToolScreen("Smart Tools") {
        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
            if (lastUsedTools.isNotEmpty()) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text("Recently used", style = MaterialTheme.typography.titleMedium)
                }
                items(
                    lastUsedTools.size,
                    contentType = LastUsedItemContentType(LastUsedNullContentType, lastUsedTools),
                    itemContent = { lastUsedItem(this, it) }
                )
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                Text("All tools", style = MaterialTheme.typography.titleMedium)
            }
            items(
                tools.size,
                contentType = DashboardItemContentType(DashboardNullContentType, tools),
                itemContent = { dashboardItem(this, it) }
            )
        }
    }
}
