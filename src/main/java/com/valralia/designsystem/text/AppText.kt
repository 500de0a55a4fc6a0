package com.valralia.designsystem.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/**
 * The library's text: Material 3 Text in the current style. A null text draws empty text.
 */
@Composable
fun AppText(text: String?) {
    Text(text = text ?: "")
}

/**
 * Keeps the span styles of an annotated text, such as the red required marker.
 */
@Composable
fun AppText(text: AnnotatedString) {
    Text(text = text)
}
