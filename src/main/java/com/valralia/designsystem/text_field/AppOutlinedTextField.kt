/*
 * Wraps a Material 3 outlined text field that fills the available width and keeps its own copy of
 * the text. It resyncs that copy whenever the caller passes a new value. It rejects edits longer
 * than maxLength. In password mode it swaps the caller's trailing icon for a show/hide toggle and
 * masks the text while hidden.
 */
package com.valralia.designsystem.text_field

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.valralia.designsystem.text.AppText

@Composable
fun AppOutlinedTextField(
    value: String,
    placeholder: String? = "",
    label: String? = "",
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPassword: Boolean = false,
    readOnly: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {}
) {

    // The local copy lets accepted edits appear at once. The effect overwrites it whenever the
    // caller's value changes, so the caller can still replace the text.
    var text by remember { mutableStateOf(value) }
    LaunchedEffect(value) {
        text = value
    }

    // Read from isPassword only on first composition. The remember has no key, so a later change
    // to isPassword does not reset it.
    var passwordHidden by remember { mutableStateOf(isPassword) }

    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = text,
        onValueChange = {
            if (it.length <= maxLength) {
                // An over-long edit is dropped whole, not trimmed. With maxLength 4, pasting
                // "abcde" into "ab" leaves "ab".
                onValueChange(it)
                text = it
            }
        },
        enabled = enabled,
        readOnly = readOnly,
        label = { AppText(text = label) },
        placeholder = {
            AppText(text = placeholder)
        },

        // ---------- password Icon ----------
        trailingIcon = {
            if (isPassword) {
                // The icon shown depends only on the toggle state. Tapping it flips
                // passwordHidden, which also switches the masking below.
                val image = if (passwordHidden) {
                    Icons.Outlined.Visibility
                } else {
                    Icons.Outlined.VisibilityOff
                }
                Icon(
                    imageVector = image,
                    contentDescription = "Password hidden",
                    modifier = Modifier.clickable {
                        passwordHidden = !passwordHidden
                    }
                )
            } else trailingIcon?.invoke()
        },

        // ---------- password dots ----------
        visualTransformation = if (passwordHidden) {
            // While hidden, the dots replace any visualTransformation the caller passed. Once
            // revealed, the caller's transformation applies.
            PasswordVisualTransformation()
        } else visualTransformation,
        keyboardOptions = keyboardOptions
    )
}
