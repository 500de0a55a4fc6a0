/*
 * Tests the filled and outlined text fields: length limits, required marking and errors, password
 * masking, and what each placeholder style does to the text when focus leaves. The state-driven
 * field gets back a new InputState built from each reported value and passed through checkError,
 * so the error line reflects the last input. The value-driven fields are checked both with and
 * without writing the value back.
 */
package com.valralia.designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.valralia.designsystem.text_field.AppOutlinedTextField
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.designsystem.text_field.AppTextFieldPlaceHolderStyle
import com.valralia.designsystem.text_field.InputState
import com.valralia.designsystem.text_field.checkError
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class TextFieldTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun textFieldTakesTypedTextUpToMaxLengthAndShowsTheCheckedError() {
        val reported = mutableListOf<String>()
        rule.setContent {
            var state by remember { mutableStateOf(InputState()) }
            // isRequired adds a * to the label, so the field is found as Name*, and maxLength = 5
            // caps its text.
            AppTextField(state = state, label = "Name", isRequired = true, maxLength = 5) {
                reported += it
                state = InputState(value = it).checkError()
            }
        }
        val field = rule.onNodeWithText("Name*")
        field.performTextInput("Ann")
        field.assertTextEquals("Name*", "Ann")
        // Ann plus abc would make six characters, one over the limit of five; the test expects the
        // whole insert to be dropped rather than cut to Annab, with no second callback.
        field.performTextInput("abc")
        field.assertTextEquals("Name*", "Ann")
        assertEquals(listOf("Ann"), reported)

        // Two spaces count as empty for checkError, so the required error appears; one letter
        // clears it, and checkError on a non-blank value leaves the error as an empty string.
        field.performTextReplacement("  ")
        rule.onNodeWithText("Field must be filled").assertExists()
        field.performTextReplacement("a")
        rule.onNodeWithText("Field must be filled").assertDoesNotExist()
        assertEquals("", InputState(value = "a").checkError().error)

        // After being cleared to empty, the field still takes new input and reports it.
        field.performTextReplacement("")
        field.performTextInput("b")
        assertEquals("b", reported.last())
    }

    @Test
    fun passwordIconShowsAndHidesTheText() {
        rule.setContent {
            // No callback is given and the value stays secret, so only the icon's toggle changes
            // what is drawn.
            AppTextField(value = "secret", label = "Password", isPassword = true)
        }
        val field = rule.onNodeWithText("Password")
        // Masked text shows one bullet per character: six for secret.
        field.assertTextEquals("Password", "••••••")
        // The icon keeps the description Password hidden in both states, so the same lookup finds
        // it again to toggle back.
        rule.onNodeWithContentDescription("Password hidden").performClick()
        field.assertTextEquals("Password", "secret")
        rule.onNodeWithContentDescription("Password hidden").performClick()
        field.assertTextEquals("Password", "••••••")
    }

    @Test
    fun focusRulesTrimOrRefillTheFieldWhenFocusLeaves() {
        val reported = mutableListOf<String>()
        rule.setContent {
            Column {
                // The value is fixed at an empty string, so what this field shows after typing is
                // the field's own text.
                AppTextField(
                    value = "",
                    placeholderStyle = AppTextFieldPlaceHolderStyle.NORMAL,
                    modifier = Modifier.testTag("normal"),
                    onValueChange = { reported += it }
                )
                // No placeholder style is given to this field.
                AppTextField(value = "x", modifier = Modifier.testTag("dynamic"))
            }
        }
        val normal = rule.onNodeWithTag("normal")
        val dynamic = rule.onNodeWithTag("dynamic")
        normal.performTextInput(" a ")
        // Clicking the other field moves focus away, and the NORMAL field trims " a " to "a"; the
        // trim is not sent to the callback, which only ever saw " a ".
        dynamic.performClick()
        normal.assertTextEquals("a")
        assertEquals(listOf(" a "), reported)

        // Once emptied, this field is refilled with a single space when focus leaves it.
        dynamic.performTextReplacement("")
        normal.performClick()
        dynamic.assertTextEquals(" ")
    }

    @Test
    fun outlinedTextFieldShowsLabelAndPlaceholderAndMasksTypedText() {
        var pin = ""
        rule.setContent {
            var value by remember { mutableStateOf("") }
            AppOutlinedTextField(value = value, label = "PIN", placeholder = "4 digits", isPassword = true, maxLength = 4) {
                value = it
                pin = it
            }
        }
        val field = rule.onNodeWithText("PIN")
        // The placeholder shows once the field has focus; it is looked up in the unmerged tree
        // because the field merges its children's text.
        field.performClick()
        rule.onNodeWithText("4 digits", useUnmergedTree = true).assertExists()
        field.performTextInput("1234")
        // A fifth digit goes over maxLength = 4 and is dropped, so the last value reported stays
        // 1234.
        field.performTextInput("5")
        field.assertTextEquals("PIN", "••••")
        rule.onNodeWithContentDescription("Password hidden").performClick()
        field.assertTextEquals("PIN", "1234")
        assertEquals("1234", pin)
    }
}
