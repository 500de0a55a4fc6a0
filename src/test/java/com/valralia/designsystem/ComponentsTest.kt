/*
 * Drives the checkbox, tri-state checkbox, switch, slider and floating action button composables
 * through the Compose test rule, and checks both their semantics and the values they hand back.
 * Each test keeps the component's state in remember inside setContent and writes every callback
 * value back into it. A click only shows as on or off if that round-trip works. The same callbacks
 * also add to plain lists or counters outside the composition, which the test reads after the
 * interactions to see exactly which calls happened.
 */
package com.valralia.designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.valralia.designsystem.checkbox.AppCheckBox
import com.valralia.designsystem.checkbox.AppTriStateCheckbox
import com.valralia.designsystem.floating.AppCircleFloatingActionButton
import com.valralia.designsystem.floating.AppExtendedFloatingActionButton
import com.valralia.designsystem.floating.AppFloatingActionButton
import com.valralia.designsystem.floating.AppLargeFloatingActionButton
import com.valralia.designsystem.floating.AppSmallFloatingActionButton
import com.valralia.designsystem.slider.AppRangeSlider
import com.valralia.designsystem.slider.AppSlider
import com.valralia.designsystem.switch_.AppSwitch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ComponentsTest {

    /**
     * The rule hosts one composition per test, and setContent may be called only once in each
     * test, so every component a test needs goes into a single content block.
     */
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun checkBoxFlipsOnClickAndIsDisplayOnlyOrDisabledAsAsked() {
        // Collects each value the checkbox callbacks receive; only the first box should add to it.
        val reported = mutableListOf<Boolean>()
        rule.setContent {
            var checked by remember { mutableStateOf(false) }
            Column {
                // The live box: its callback both records the new value and stores it, so the next
                // recomposition draws it checked.
                AppCheckBox(
                    checked = checked,
                    onCheckedChange = { reported += it; checked = it },
                    modifier = Modifier.testTag("box")
                )
                // A null callback makes the box display-only; the test expects it to expose no
                // click action at all.
                AppCheckBox(checked = true, onCheckedChange = null, modifier = Modifier.testTag("shown"))
                // Disabled but given a callback: a click on it must not reach the list, which is
                // how the final assertion tells disabled from merely unchecked.
                AppCheckBox(
                    checked = false,
                    enabled = false,
                    onCheckedChange = { reported += it },
                    modifier = Modifier.testTag("disabled")
                )
            }
        }
        rule.onNodeWithTag("box").performClick().assertIsOn()
        rule.onNodeWithTag("shown").assert(hasClickAction().not())
        rule.onNodeWithTag("disabled").assertIsNotEnabled().performClick()
        // The box starts false and one click flips it to true, while the disabled click adds
        // nothing, so the list is exactly [true].
        assertEquals(listOf(true), reported)
    }

    @Test
    fun triStateCheckboxShowsTheGivenStateAndCallsOnClick() {
        // The cycle the test applies on each click is Off, then Indeterminate, then On, then Off
        // again; the checkbox only shows the given state and calls onClick, so the stepping lives
        // here.
        val next = mapOf(
            ToggleableState.Off to ToggleableState.Indeterminate,
            ToggleableState.Indeterminate to ToggleableState.On,
            ToggleableState.On to ToggleableState.Off,
        )
        rule.setContent {
            var state by remember { mutableStateOf(ToggleableState.Off) }
            AppTriStateCheckbox(state = state, onClick = { state = next.getValue(state) })
        }
        // Two clicks from Off: the first must land on Indeterminate, checked through the raw
        // ToggleableState semantics, and the second on On.
        rule.onNode(isToggleable()).performClick()
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.ToggleableState, ToggleableState.Indeterminate))
            .performClick().assertIsOn()
    }

    @Test
    fun switchReportsTheFlippedValue() {
        // The switch starts true, so one click must report false exactly once and draw the switch
        // off.
        val reported = mutableListOf<Boolean>()
        rule.setContent {
            var checked by remember { mutableStateOf(true) }
            AppSwitch(
                checked = checked,
                modifier = Modifier.testTag("switch"),
                onCheckedChange = { reported += it; checked = it }
            )
        }
        rule.onNodeWithTag("switch").performClick().assertIsOff()
        assertEquals(listOf(false), reported)
    }

    @Test
    fun slidersDrawOnlyWithAValueRangeAndMoveWhenDragged() {
        // The start values match what is drawn, so a changed value proves the callback fired.
        var moved = 4f
        var range = 2f..6f
        rule.setContent {
            Column {
                // With steps = 9 the range 0..10 has 11 stops one unit apart (the two ends plus 9
                // between), so the value snaps to whole numbers.
                AppSlider(value = 4f, steps = 9, valueRange = 0f..10f, modifier = Modifier.testTag("steps")) { moved = it }
                AppSlider(value = 0.5f, valueRange = 0f..1f, modifier = Modifier.testTag("plain")) {}
                // This slider and the second range slider get no valueRange, and the test expects
                // neither to be drawn at all.
                AppSlider(value = 0.5f, steps = 3, modifier = Modifier.testTag("none")) {}
                AppRangeSlider(value = 2f..6f, valueRange = 0f..10f, modifier = Modifier.testTag("range")) { range = it }
                AppRangeSlider(value = 2f..6f, modifier = Modifier.testTag("noRange")) {}
            }
        }
        // Swiping from the centre to the right edge drags the thumb to the end of the track, which
        // the steps snap to exactly 10.
        rule.onNodeWithTag("steps")
            .assert(hasProgressBarRangeInfo(ProgressBarRangeInfo(4f, 0f..10f, steps = 9)))
            .performTouchInput { swipeRight(startX = centerX, endX = right) }
        assertEquals(10f, moved)
        rule.onNodeWithTag("plain").assert(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f)))
        // A click at the left edge of the track moves the start thumb to 0 while the end stays at
        // 6, giving 0..6.
        rule.onNodeWithTag("range").performTouchInput { click(centerLeft) }
        assertEquals(0f..6f, range)
        rule.onNodeWithTag("none").assertDoesNotExist()
        rule.onNodeWithTag("noRange").assertDoesNotExist()
    }

    @Test
    fun floatingActionButtonsCallOnClickAndTheExtendedOneShowsItsText() {
        // Shared by all five buttons; each performClick below adds one, so a total of 5 shows that
        // every button's onClick fired once.
        var clicks = 0
        rule.setContent {
            Column {
                AppFloatingActionButton(content = { Text("fab") }) { clicks++ }
                AppCircleFloatingActionButton(content = { Text("circle") }) { clicks++ }
                AppLargeFloatingActionButton(content = { Text("large") }) { clicks++ }
                AppSmallFloatingActionButton(content = { Text("small") }) { clicks++ }
                AppExtendedFloatingActionButton(text = "Extended", content = { Text("icon") }) { clicks++ }
            }
        }
        // useUnmergedTree finds the Text inside each button, because the button merges its
        // children's semantics, and the click on that node still lands on the button. "Extended"
        // comes from the button's own text parameter rather than its content, so this also checks
        // that the text is shown.
        listOf("fab", "circle", "large", "small", "Extended").forEach {
            rule.onNodeWithText(it, useUnmergedTree = true).assertIsDisplayed().performClick()
        }
        assertEquals(5, clicks)
    }
}
