/*
 * Renders one Tool as a tappable Material card that forwards taps to onClick.
 */
package com.lanmevia.smarttools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// The tool's card: its icon in its colour above its name
@Composable
fun ToolItem(tool: Tool, onClick: () -> Unit) {
    // Outer padding separates neighbouring cards, and fillMaxWidth lets each card take the full
    // width it is given.
    Card(onClick = onClick, modifier = Modifier.padding(6.dp).fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No content description, since the name text beneath labels the card.
            Icon(tool.icon, contentDescription = null, tint = tool.color, modifier = Modifier.size(36.dp))
            Text(tool.name, textAlign = TextAlign.Center)
        }
    }
}
