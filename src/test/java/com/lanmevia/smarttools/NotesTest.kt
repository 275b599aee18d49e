/*
 * Adds two notes, checks they survive leaving and reopening the Notes screen, then deletes one and
 * checks the other remains.
 */
package com.lanmevia.smarttools

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class NotesTest : AppTest() {
    @Test
    fun notesAreAddedDeletedAndOutliveTheScreen() {
        open("Notes")
        for (note in listOf("Buy milk", "Call Bob")) {
            // The second note is typed into the same field, so the field is expected to be empty
            // again after Add.
            rule.onNodeWithText("New note").performTextInput(note)
            rule.onNodeWithText("Add").performClick()
        }
        rule.onNodeWithText("Buy milk").assertExists()
        back()
        open("Notes")
        rule.onNodeWithText("Call Bob").assertExists()
        rule.onNodeWithText("Buy milk").assertExists()
        // The first note's delete button removes it alone.
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        // The first Delete button belongs to Buy milk, the first note added, and must remove only
        // it.
        rule.onNodeWithText("Buy milk").assertDoesNotExist()
        rule.onNodeWithText("Call Bob").assertExists()
    }
}
