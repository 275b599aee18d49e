/*
 * Checks the dashboard's Recently used row. It is absent at first; after opening Calculator, Notes
 * and Calculator again, each name appears exactly twice, once in the row and once in the grid, so
 * a repeat adds no second entry.
 */
package com.lanmevia.smarttools

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardTest : AppTest() {
    @Test
    fun aTapOpensTheToolAndRecentlyUsedListsItOnceMostRecentFirst() {
        rule.onNodeWithText("Recently used").assertDoesNotExist()
        open("Calculator")
        rule.onNodeWithText("DEG").assertExists()
        back()
        open("Notes")
        rule.onNodeWithText("Add").assertExists()
        back()
        open("Calculator")
        back()
        rule.onNodeWithText("Recently used").assertExists()
        rule.onAllNodesWithText("Calculator").assertCountEquals(2)
        rule.onAllNodesWithText("Notes").assertCountEquals(2)
        // Index 0 is the recent card, first in the tree. Equal tops put both cards on one row, and
        // Calculator, opened last, must sit to the left.
        val calculator = rule.onAllNodesWithText("Calculator")[0].getUnclippedBoundsInRoot()
        val notes = rule.onAllNodesWithText("Notes")[0].getUnclippedBoundsInRoot()
        assertEquals(calculator.top, notes.top)
        assertTrue(calculator.left < notes.left)
        // A recently used card opens its tool too.
        rule.onAllNodesWithText("Notes")[0].performClick()
        // A recent card must open its tool just as a grid card does.
        rule.onNodeWithText("Add").assertExists()
    }
}
