/*
 * Rolls three eight-sided dice three times and checks each roll: three values in 1..8, a total
 * equal to their sum, and one more history entry, placed first, that ends in the values and their
 * sum.
 */
package com.lanmevia.smarttools

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DiceTest : AppTest() {
    /**
     * Joins the text of the single node containing prefix; the fetch fails if none or several
     * nodes match.
     */
    private fun shown(prefix: String) =
        rule.onNodeWithText(prefix, substring = true).fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()

    @Test
    fun rollsShowValuesInRangeWithTheirSumAndGoToTheHistory() {
        open("Dice Roller")
        rule.onNodeWithText("d8").performClick()
        // Two taps raise the count to 3, as the next assertion expects.
        repeat(2) { rule.onNodeWithText("+").performClick() }
        rule.onNodeWithText("3 dice").assertExists()
        for (roll in 1..3) {
            rule.onNodeWithText("Roll").performClick()
            // Parses, for example, Rolled: 4, 8, 1 into [4, 8, 1].
            val values = shown("Rolled: ").removePrefix("Rolled: ").split(", ").map { it.toInt() }
            assertEquals(3, values.size)
            assertTrue(values.toString(), values.all { it in 1..8 })
            assertEquals("Total: ${values.sum()}", shown("Total: "))
            // History lines are matched by their 3d8: label, and after roll n there must be n of
            // them.
            val history = rule.onAllNodesWithText("3d8: ", substring = true).fetchSemanticsNodes()
            assertEquals(roll, history.size)
            // The newest roll heads the history.
            assertTrue(history[0].config[SemanticsProperties.Text].joinToString().endsWith("${values.joinToString(", ")} = ${values.sum()}"))
        }
    }
}
