/*
 * Wraps the Material 3 tri-state checkbox and forwards the given state, enabled flag and click
 * handler, with no modifier.
 */
package com.valralia.designsystem.checkbox

import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

@Composable
fun AppTriStateCheckbox(
    state: ToggleableState,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    TriStateCheckbox(
        state = state,
        onClick = onClick,
        enabled = enabled,
    )
}
