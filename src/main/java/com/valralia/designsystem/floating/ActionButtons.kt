package com.valralia.designsystem.floating

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.LargeFloatingActionButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import com.valralia.designsystem.text.AppText

/**
 * A floating action button (FAB) represents the primary action of a screen.
 *
 * See the [FloatingActionButton] to build your own content and shape.
 */
@Composable
fun AppFloatingActionButton(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // onClick is the last parameter here, so a trailing lambda at call sites binds to onClick
    // rather than content.
    FloatingActionButton(onClick = onClick, content = content)
}

/**
 * Same as AppFloatingActionButton except that the shape is always a circle.
 */
@Composable
fun AppCircleFloatingActionButton(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    FloatingActionButton(onClick = onClick, shape = CircleShape, content = content)
}

/**
 * A large floating action button (FAB) represents the primary action of a screen.
 *
 * See the [LargeFloatingActionButton] to build your own content and shape.
 */
@Composable
fun AppLargeFloatingActionButton(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    LargeFloatingActionButton(onClick = onClick, content = content)
}

/**
 *small floating action button (FAB) represents the primary action of a screen.
 *
 */
@Composable
fun AppSmallFloatingActionButton(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    SmallFloatingActionButton(onClick = onClick, content = content)
}

/**
 * An extended floating action button (FAB) represents the primary action of a screen where
 * text is mandatory.
 *
 */
@Composable
fun AppExtendedFloatingActionButton(
    text: String,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // content fills the icon slot beside the label. expanded is left at its default, so the label
    // is always shown.
    ExtendedFloatingActionButton(
        text = {
            AppText(text = text)
        },
        icon = content,
        onClick = onClick
    )
}
