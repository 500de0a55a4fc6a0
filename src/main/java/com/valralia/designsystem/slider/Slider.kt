/*
 * Wraps the Material3 Slider and RangeSlider so callers pass an optional step count and range;
 * both are always enabled, and the range version does nothing when a drag ends.
 */
package com.valralia.designsystem.slider

import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppSlider(
    value: Float,
    steps: Int? = null,
    valueRange: ClosedFloatingPointRange<Float>? = null,
    modifier: Modifier = Modifier,
    onValueChange: (Float) -> Unit,
) {
    // A null valueRange falls to the else branch, so nothing is drawn and steps is ignored.
    when {
        // With steps = 4 over 0f..10f, the thumb snaps to 0, 2, 4, 6, 8 and 10.
        steps != null && valueRange != null -> Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled=true,
            valueRange = valueRange,
            steps = steps,
        )
        // Reached when steps is null: steps = 0 makes the track continuous.
        valueRange != null -> Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled=true,
            valueRange = valueRange,
            steps = 0,
        )
        else -> Unit
    }
}

@Composable
fun AppRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    steps: Int? = null,
    valueRange: ClosedFloatingPointRange<Float>? = null,
    modifier: Modifier = Modifier,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
) {
    // Same branch choice as AppSlider, applied to a two-thumb range.
    when {
        steps != null && valueRange != null -> RangeSlider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled=true,
            valueRange = valueRange,
            steps = steps,
            onValueChangeFinished = {}
            )
        valueRange != null -> RangeSlider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled=true,
            valueRange = valueRange,
            steps = 0,
            onValueChangeFinished = {}
            )
        else -> Unit
    }
}
