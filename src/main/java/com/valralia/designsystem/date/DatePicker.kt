/*
 * Shows a Material 3 date picker dialog while showDatePicker is true, seeds it from a date string
 * and reports the confirmed date back as a string. Cancel and outside dismissal call dismiss. OK
 * only calls selected, so the caller must clear the flag to hide the dialog.
 */
package com.valralia.designsystem.date

import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import com.valralia.designsystem.text.AppText
import com.valralia.platform.date.toDateUIMills
import com.valralia.platform.date.toRequestDate

@Composable
fun DatePicker(
    value: String,
    showDatePicker: Boolean,
    dismiss: () -> Unit,
    selected: (String) -> Unit
) {
    if (showDatePicker) {
        // Converts value to epoch millis to preselect a date in the picker state.
        val datePickerState = rememberDatePickerState(value.toDateUIMills())
        DatePickerDialog(
            onDismissRequest = {
                dismiss()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        selected(datePickerState.selectedDateMillis.toRequestDate())
                    },
                ) {
                    AppText(text = "OK")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        dismiss()
                    },
                ) {
                    AppText(text = "Cancel")
                }
            },
        ) {
            // With showModeToggle false, only the calendar mode is offered.
            androidx.compose.material3.DatePicker(
                state = datePickerState,
                showModeToggle = false,
            )
        }
    }
}
