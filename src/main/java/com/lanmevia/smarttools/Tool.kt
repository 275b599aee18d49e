/*
 * Pairs a tool's name, icon and color with the navigation route opened when the tool is clicked.
 */
package com.lanmevia.smarttools

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class Tool(
    val name: String,
    val icon: ImageVector,
    val color: Color,
    val route: String = "dashboard" // Default route
)
