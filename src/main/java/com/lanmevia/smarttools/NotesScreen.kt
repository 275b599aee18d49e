package com.lanmevia.smarttools

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
@Composable
fun NotesScreen(notesState: MutableState<List<String>>) {
    val text = remember { mutableStateOf("") }
    ToolScreen("Notes") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(text.value, { text.value = it }, label = { Text("New note") }, modifier = Modifier.weight(1f))
            Button(
                onClick = {
                    if (text.value.isNotBlank()) notesState.value = notesState.value + text.value
                    text.value = ""
                },
                modifier = Modifier.padding(start = 8.dp)
            ) { Text("Add") }
        }
        val notes = notesState.value
        LazyColumn {
            items(
                notes.size,
                contentType = NoteItemsContentTypeAt(NoteItemsDefaultContentType, notes),
                // NoteItemContent is written in the compiled form of a composable item lambda.
                itemContent = NoteItemContent(notes, notesState) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}
