/*
 * Runs a desktop window that lays out every design-system component in one scrolling column, so
 * they can be seen and tried together. All state lives in remembered variables at the top of
 * ExampleContent. Each component reads its current value from one of them and writes its
 * callback's value back into the same variable. The name field and the single drop-down pass the
 * new value through checkError before storing it, so their error lines follow each edit.
 */
package com.valralia.designsystem.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.valralia.designsystem.checkbox.AppCheckBox
import com.valralia.designsystem.checkbox.AppTriStateCheckbox
import com.valralia.designsystem.date.DatePicker
import com.valralia.designsystem.drop_down.AppDropDownMenu
import com.valralia.designsystem.drop_down.AppDropDownMultiselectMenu
import com.valralia.designsystem.drop_down.DropDownItem
import com.valralia.designsystem.drop_down.DropDownMultiSelectState
import com.valralia.designsystem.drop_down.DropDownState
import com.valralia.designsystem.drop_down.checkError
import com.valralia.designsystem.floating.AppCircleFloatingActionButton
import com.valralia.designsystem.floating.AppExtendedFloatingActionButton
import com.valralia.designsystem.floating.AppFloatingActionButton
import com.valralia.designsystem.floating.AppLargeFloatingActionButton
import com.valralia.designsystem.floating.AppSmallFloatingActionButton
import com.valralia.designsystem.slider.AppRangeSlider
import com.valralia.designsystem.slider.AppSlider
import com.valralia.designsystem.switch_.AppSwitch
import com.valralia.designsystem.text_field.AppOutlinedTextField
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.designsystem.text_field.InputState
import com.valralia.designsystem.text_field.checkError

/**
 * Items for both drop-down menus, which report indices into this list.
 */
private data class Fruit(override val name: String) : DropDownItem

private val fruits = listOf(Fruit("Apple"), Fruit("Banana"), Fruit("Cherry"))

/**
 * The library's example: one window that composes every component, with its state held here.
 */
fun main() = application {
    // Closing the window ends the whole application; it opens at 900 by 800 dp.
    Window(
        onCloseRequest = ::exitApplication,
        title = "Design system example",
        state = rememberWindowState(width = 900.dp, height = 800.dp)
    ) {
        // MaterialTheme supplies the colours and type the components draw with, and Surface gives
        // them the matching background.
        MaterialTheme {
            Surface {
                ExampleContent()
            }
        }
    }
}

/**
 * Holds every piece of state the example uses and passes each value down to its component.
 */
@Composable
private fun ExampleContent() {
    var name by remember { mutableStateOf(InputState()) }
    var password by remember { mutableStateOf("") }
    var outlined by remember { mutableStateOf("") }
    // The state is checked from the start, so the required error shows before anything is picked.
    var fruit by remember { mutableStateOf(DropDownState().checkError()) }
    var basket by remember { mutableStateOf(DropDownMultiSelectState()) }
    // The date picker is shown only while this is true; the button sets it, and both dialog
    // callbacks clear it.
    var showDatePicker by remember { mutableStateOf(false) }
    // Stays an empty string until a day is confirmed with OK, after which it holds that day as a
    // yyyy-MM-dd string.
    var date by remember { mutableStateOf("") }
    // With steps = 9 on 0..10 the slider snaps to whole numbers, and 4 is one of those stops.
    var level by remember { mutableStateOf(4f) }
    var span by remember { mutableStateOf(2f..6f) }
    var checked by remember { mutableStateOf(false) }
    var triState by remember { mutableStateOf(ToggleableState.Off) }
    var switched by remember { mutableStateOf(false) }
    // One counter for all five floating buttons.
    var clicks by remember { mutableIntStateOf(0) }

    // Scrolls vertically because the components together can be taller than the 800 dp window.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each edit replaces the whole state with a fresh InputState checked for errors, so a
        // blank name shows the required error.
        AppTextField(state = name, label = "Name", placeholder = "Your name", isRequired = true, maxLength = 20) {
            name = InputState(value = it).checkError()
        }
        // The password is a plain string; the field masks it and its icon toggles the mask.
        AppTextField(value = password, label = "Password", isPassword = true) { password = it }
        AppOutlinedTextField(value = outlined, label = "Outlined", placeholder = "Type here") { outlined = it }

        // Stores the picked index and checks again, so the required error clears once something is
        // picked.
        AppDropDownMenu(state = fruit, items = fruits, isRequired = true, label = "Fruit") {
            fruit = fruit.copy(selected = it).checkError()
        }
        // The menu reports the whole new selection list each time, so it replaces the old one
        // rather than being merged into it.
        AppDropDownMultiselectMenu(state = basket, items = fruits, label = "Basket") {
            basket = basket.copy(selected = it)
        }

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { showDatePicker = true }) { Text("Pick a date") }
            Text("Date: $date")
        }
        // Cancel calls dismiss, which only hides the dialog, while OK calls selected, which stores
        // the day and hides the dialog too; date therefore changes only on OK.
        DatePicker(
            value = date,
            showDatePicker = showDatePicker,
            dismiss = { showDatePicker = false },
            selected = {
                date = it
                showDatePicker = false
            }
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            AppCheckBox(checked = checked, onCheckedChange = { checked = it })
            Text("Checked: $checked")
            // The checkbox only reports clicks; the when here steps Off to Indeterminate to On and
            // back to Off.
            AppTriStateCheckbox(state = triState) {
                triState = when (triState) {
                    ToggleableState.Off -> ToggleableState.Indeterminate
                    ToggleableState.Indeterminate -> ToggleableState.On
                    ToggleableState.On -> ToggleableState.Off
                }
            }
            Text("Tri-state: $triState")
            AppSwitch(checked = switched, onCheckedChange = { switched = it })
            Text("Switch: $switched")
        }

        AppSlider(value = level, steps = 9, valueRange = 0f..10f) { level = it }
        // span keeps its start and end inside 0..10.
        AppRangeSlider(value = span, valueRange = 0f..10f) { span = it }

        // All five buttons add to the same clicks counter, so the text below totals the clicks on
        // any of them.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AppFloatingActionButton(content = { Icon(Icons.Default.Add, contentDescription = "Add") }) { clicks++ }
            AppCircleFloatingActionButton(content = { Icon(Icons.Default.Add, contentDescription = "Add") }) { clicks++ }
            AppLargeFloatingActionButton(content = { Icon(Icons.Default.Add, contentDescription = "Add") }) { clicks++ }
            AppSmallFloatingActionButton(content = { Icon(Icons.Default.Add, contentDescription = "Add") }) { clicks++ }
            AppExtendedFloatingActionButton(text = "Extended", content = { Icon(Icons.Default.Add, contentDescription = "Add") }) { clicks++ }
        }
        Text("Button clicks: $clicks")
    }
}
