/*
 * Click action that reports the tool name as used, then navigates to its route.
 */
package com.lanmevia.smarttools

import androidx.navigation.NavHostController

fun ToolOpenAction(
    onToolUsed: (String) -> Unit,
    tool: Tool,
    navController: NavHostController
) = {
    onToolUsed(tool.name)
    navController.navigate(tool.route)
}
