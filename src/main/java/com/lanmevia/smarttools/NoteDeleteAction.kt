/*
 * Callable that removes one note from the shared notes list.
 */
package com.lanmevia.smarttools

import androidx.compose.runtime.MutableState

class NoteDeleteAction(
    private val notesState: MutableState<List<String>>,
    private val note: String
) : () -> Unit {
    override fun invoke() = deleteNote()

    fun deleteNote() {
        // Drops every entry equal to the note, duplicates included, and assigns a new list rather
        // than mutating the old one.
        notesState.value = notesState.value.filterNot { it == note }
    }
}
