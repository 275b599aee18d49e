/*
 * Click handler for a tool: it first reports the tool's name through onToolUsed, then navigates to
 * the tool's route.
 */
package com.lanmevia.smarttools

import androidx.navigation.NavHostController

private class ToolClickHandler(
    private val onToolUsed: (toolName: String) -> Unit,
    private val tool: Tool,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        onToolUsed(tool.name)
        navController.navigate(tool.route)
    }
}
