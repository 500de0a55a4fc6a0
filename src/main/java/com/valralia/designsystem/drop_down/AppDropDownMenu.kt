/*
 * Draws read-only text fields that open a dropdown menu of named items, in a single-select and a
 * multi-select form. Each form has a state-taking overload that turns a non-empty error string
 * into error styling and passes everything on by position to an explicit overload. The explicit
 * overloads keep only the menu's open flag. The caller owns the selection: it gets the new index
 * or list through onClick and must pass it back for the field to change. checkError copies a
 * single-select state, setting an error message when nothing is chosen.
 */
package com.valralia.designsystem.drop_down

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

import com.valralia.designsystem.ext.clickTextField
import com.valralia.designsystem.text.AppText
import com.valralia.designsystem.text_field.AppTextField

/**
 * Only a selected value of exactly -1 counts as unchosen. With selected -1 the error becomes the
 * given message, and with selected 2 it becomes "", which clears any earlier message.
 */
fun DropDownState.checkError(
    error: String = "Field must be filled"
): DropDownState {
    return this.copy(
        error = if (selected == -1) error else ""
    )
}

@Composable
fun AppDropDownMenu(
    modifier: Modifier = Modifier,
    state: DropDownState = DropDownState(),
    items: List<DropDownItem>,
    isRequired: Boolean = false,
    label: String,
    onClick: (index: Int) -> Unit
) {
    // Arguments are bound by position, so they must follow the explicit overload's parameter
    // order. isRequired and isError are both Boolean, so swapping them there would still compile.
    // isError is true exactly when the error is non-empty.
    AppDropDownMenu(
        modifier,
        items,
        isRequired,
        state.error.isNotEmpty(),
        state.error,
        state.selected,
        label,
        onClick
    )
}

@Composable
fun AppDropDownMenu(
    modifier: Modifier = Modifier,
    items: List<DropDownItem>,
    isRequired: Boolean = false,
    isError: Boolean = false,
    error: String? = "",
    selected: Int?,
    label: String,
    onClick: (index: Int) -> Unit
) {
    Box() {

        // Tapping the field sets this flag, and dismissing the menu or picking an item clears it.
        // The arrow icon reads it too, turning 180 degrees while the menu is open.
        var isDropDownExpanded by remember {
            mutableStateOf(false)
        }

        // A null or out-of-range index falls to getOrNull(-1), which gives an empty field. With
        // items A and B and selected 1, the field shows B.
        AppTextField(
            modifier = modifier
                .fillMaxWidth()
                .clickTextField { isDropDownExpanded = true },
            value = items.getOrNull(selected ?: -1)?.name ?: "",
            label = label,
            isError = isError,
            error = error ?: "",
            isRequired = isRequired,
            readOnly = true,
            trailingIcon = {
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = "DropDown Icon",
                    Modifier
                        .rotate(if (isDropDownExpanded) 180f else 0f)
                )
            }
        )
        // Placed inside the same Box as the field, so the menu opens anchored to that Box.
        DropdownMenu(
            modifier = Modifier.padding(horizontal = 16.dp),
            expanded = isDropDownExpanded,
            onDismissRequest = { isDropDownExpanded = false }
        ) {
            // The menu closes before the index is reported, and the shown value changes only after
            // the caller passes the new selection back.
            items.forEachIndexed { index, dropdownItem ->
                DropdownMenuItem(
                    modifier = Modifier,
                    onClick = {
                        isDropDownExpanded = false
                        onClick(index)
                    },
                    text = {
                        DropDownItemText(dropdownItem)
                    }
                )
            }
        }
    }
}

@Composable
fun AppDropDownMultiselectMenu(
    modifier: Modifier = Modifier,
    state: DropDownMultiSelectState = DropDownMultiSelectState(),
    items: List<DropDownItem>,
    isRequired: Boolean = false,
    label: String,
    onClick: (List<Int>) -> Unit
) {
    // As in the single-select overload, the arguments are positional, and a non-empty error turns
    // on error styling.
    AppDropDownMultiselectMenu(
        modifier,
        items,
        isRequired,
        (state.error.isNotEmpty()),
        state.error,
        state.selected,
        label,
        onClick
    )
}

@Composable
fun AppDropDownMultiselectMenu(
        modifier: Modifier = Modifier,
        items: List<DropDownItem>,
        isRequired: Boolean = false,
        isError: Boolean = false,
        error: String? = "",
        selected: List<Int>,
        label: String,
        onClick: (List<Int>) -> Unit
) {
    // The field lists names in item order, not selection order, joined by a bare comma. With items
    // A, B and C and selected [2, 0], it shows "A,C".
    Box {

        var isDropDownExpanded by remember {
            mutableStateOf(false)
        }

        // TextField to display the selected items
        AppTextField(
            modifier = modifier
                .fillMaxWidth()
                .clickTextField { isDropDownExpanded = true },
                value = items.filterIndexed { index, _ -> selected.contains(index) }.joinToString(separator = ",") { it.name },
            label = label,
            isError = isError,
            error = error ?: "",
            isRequired = isRequired,
            readOnly = true,
            trailingIcon = {
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = "DropDown Icon",
                    Modifier.rotate(if (isDropDownExpanded) 180f else 0f)
                )
            }
        )

        DropdownMenu(
            modifier = Modifier.padding(horizontal = 16.dp),
            expanded = isDropDownExpanded,
            onDismissRequest = { isDropDownExpanded = false }
        ) {
            items.forEachIndexed { index, dropdownItem ->
                DropdownMenuItem(
                    modifier = Modifier,
                    onClick = {
                        isDropDownExpanded = false

                        when (selected.contains(index)) {
                            // The tap toggles the index: minus drops its first occurrence and plus
                            // appends it. From [0, 2], tapping 2 gives [0] and tapping 1 gives [0,
                            // 2, 1]. The menu closes after every toggle, so picking another item
                            // means opening it again.
                            true -> onClick(selected - index)
                            else -> onClick(selected + index)
                        }
                    },
                    text = {
                        DropDownItemText(dropdownItem)
                    },
                    trailingIcon = {
                        DropDownCheckIcon(selected, index)
                    }
                )
            }
        }
    }
}

/**
 * The item's name in a menu entry's text slot.
 */
@Composable
private fun DropDownItemText(item: DropDownItem) {
    AppText(text = item.name)
}

/**
 * A check icon when index is among the selected ones, nothing otherwise.
 */
@Composable
private fun DropDownCheckIcon(selected: List<Int>, index: Int) {
    // Checks the caller's list, so the mark follows the selection passed in, not local state.
    if (selected.contains(index)) {
        Icon(Icons.Default.Check, contentDescription = "Selected")
    }
}
