/*
 * Tests the single and the multi-select drop-down menus over a three-item list. Each menu takes a
 * state object and reports indices into the items list. The test copies those indices back into
 * the state, running checkError again for the single menu, so the field text and the error line
 * come from the recomposed state.
 */
package com.valralia.designsystem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.valralia.designsystem.drop_down.AppDropDownMenu
import com.valralia.designsystem.drop_down.AppDropDownMultiselectMenu
import com.valralia.designsystem.drop_down.DropDownItem
import com.valralia.designsystem.drop_down.DropDownMultiSelectState
import com.valralia.designsystem.drop_down.DropDownState
import com.valralia.designsystem.drop_down.checkError
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class DropDownTest {

    /**
     * The fruit names are the texts the test finds in the open menu and in the field.
     */
    private data class Fruit(override val name: String) : DropDownItem

    private val fruits = listOf(Fruit("Apple"), Fruit("Banana"), Fruit("Cherry"))

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun pickingAnItemReportsItsIndexShowsItsNameAndClearsTheError() {
        val picked = mutableListOf<Int>()
        rule.setContent {
            // checkError on the empty state sets the required error before any pick, so the
            // message exists from the first frame.
            var state by remember { mutableStateOf(DropDownState().checkError()) }
            AppDropDownMenu(state = state, items = fruits, label = "Fruit") {
                picked += it
                // Picking Banana reports index 1; storing it and checking again clears the error.
                state = state.copy(selected = it).checkError()
            }
        }
        rule.onNodeWithText("Field must be filled").assertExists()
        rule.onNodeWithText("Fruit").performClick()
        rule.onNodeWithText("Banana").performClick()
        assertEquals(listOf(1), picked)
        rule.onNodeWithText("Fruit").assertTextContains("Banana")
        rule.onNodeWithText("Field must be filled").assertDoesNotExist()
    }

    @Test
    fun multiselectTogglesPicksInClickOrderWithCheckIcons() {
        // Holds the last full selection the menu reported, in click order: picking Cherry and then
        // Apple gives [2, 0].
        var reported = listOf<Int>()
        rule.setContent {
            var state by remember { mutableStateOf(DropDownMultiSelectState()) }
            AppDropDownMultiselectMenu(state = state, items = fruits, label = "Fruits") {
                reported = it
                state = state.copy(selected = it)
            }
        }
        val field = rule.onNodeWithText("Fruits")
        field.performClick()
        rule.onNodeWithText("Cherry").performClick()
        field.performClick()
        rule.onNodeWithText("Apple").performClick()
        assertEquals(listOf(2, 0), reported)
        // The field text joins the names with a comma and no space, in list order, so Apple comes
        // before Cherry even though Cherry was picked first.
        field.assertTextEquals("Fruits", "Apple,Cherry")

        field.performClick()
        // Picked items carry a check icon described as Selected, and with two picked there are
        // exactly two.
        rule.onAllNodesWithContentDescription("Selected").assertCountEquals(2)
        // Clicking a picked item again removes it, leaving [0].
        rule.onNodeWithText("Cherry").performClick()
        assertEquals(listOf(0), reported)
        field.assertTextEquals("Fruits", "Apple")
    }
}
