/*
 * Checks the date picker dialog against a "yyyy-MM-dd" string value: which day it opens on, what
 * string it reports after OK, and that Cancel only dismisses. The value and the visibility flag
 * sit in mutableStateOf fields of the test class rather than inside the composition. A test can
 * therefore change them between interactions and the dialog recomposes, which is how it is
 * reopened below.
 */
package com.valralia.designsystem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.valralia.designsystem.date.DatePicker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class DatePickerTest {

    @get:Rule
    val rule = createComposeRule()

    private var value by mutableStateOf("")
    private var show by mutableStateOf(true)
    /**
     * Counts dismiss calls; the selected callback never touches it.
     */
    private var dismissed = 0

    private fun openDatePicker(date: String) {
        value = date
        rule.setContent {
            DatePicker(
                value = value,
                showDatePicker = show,
                dismiss = {
                    dismissed++
                    show = false
                },
                selected = {
                    value = it
                    show = false
                }
            )
        }
    }

    @Test
    fun opensOnTheValueReportsThePickedDayAndCancelDismisses() {
        openDatePicker("2024-03-05")
        rule.onNode(isSelected()).assertTextContains("March 5, 2024", substring = true)
        rule.onNodeWithText("March 10, 2024", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        assertEquals("2024-03-10", value)

        // On reopening, the test expects the day just stored, March 10, to be the selected one.
        show = true
        rule.onNode(isSelected()).assertTextContains("March 10, 2024", substring = true)
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(1, dismissed)
        assertEquals("2024-03-10", value)
    }

    @Test
    fun anUnreadableValueOpensWithNothingSelectedAndReportsEmpty() {
        // A day-first string that does not fit yyyy-MM-dd opens with no day selected, and OK with
        // nothing picked reports an empty string.
        openDatePicker("05/03/2024")
        rule.onAllNodes(isSelected()).assertCountEquals(0)
        rule.onNodeWithText("OK").performClick()
        assertEquals("", value)
    }
}
