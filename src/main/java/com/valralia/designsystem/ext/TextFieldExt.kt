/*
 * Reports a completed tap on the modified element through onClick, watching pointer events in the
 * Initial pass.
 */
package com.valralia.designsystem.ext

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.clickTextField(
    onClick: () -> Unit,
) = pointerInput(Unit) {
    awaitEachGesture {
        // Initial pass sees the down before child handlers such as a text field, and it is not
        // consumed.
        awaitFirstDown(
            pass = PointerEventPass.Initial
        )
        val upEvent = waitForUpOrCancellation(PointerEventPass.Initial)
        // Null means the gesture was cancelled or consumed, so no click fires.
        if (upEvent != null) onClick()
    }
}
