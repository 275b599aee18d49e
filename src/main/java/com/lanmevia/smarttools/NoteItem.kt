package com.lanmevia.smarttools

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanralor.smarttools.ui.theme.IconRed

private val NoteItemBody: @Composable (String, () -> Unit) -> Unit = { note, onDelete ->
    Card(modifier = Modifier.padding(vertical = 4.dp).fillMaxWidth()) {
        Row(modifier = Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(note, modifier = Modifier.weight(1f))
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Delete", tint = IconRed)
            }
        }
    }
}

/**
 * NoteItemContent calls this in the compiled form of a composable (the Composer and the changed
 * bits passed by hand), so it hands the call on to the composable body in that form.
 */
fun NoteItem(note: String, onDelete: () -> Unit, composer: Composer, changed: Int) {
    (NoteItemBody as ComposableLambda).invoke(note, onDelete, composer, changed)
}
