package com.valralia.designsystem.text_field

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valralia.designsystem.text.AppText

/**
 * A whitespace-only value counts as empty, so "  " gets the message. Any other value clears the
 * error to "".
 */
fun InputState.checkError(
    error: String = "Field must be filled"
): InputState {
    return copy(error = if (value.isBlank()) error else "")
}


/**
 * A customizable text field component for use in Compose applications.
 *
 * This component provides a consistent look and feel for text input fields throughout the application,
 * incorporating features like validation, password masking, and required field indication.
 *
 * @param state The current input state containing the value and error message.
 * @param modifier A modifier for the text field.
 * @param label An optional label to display for the field.
 * @param placeholder An optional placeholder text to show when the field is empty.
 * @param enabled Whether the field is enabled and interactable.
 * @param isPassword Whether the field is for password input (adds a visibility toggle).
 * @param isRequired Whether the field is required (adds an asterisk to the label/placeholder).
 * @param placeholderStyle The style of placeholder behavior.
 * @param trailingIcon An optional composable to display at the end of the field.
 * @param onValueChange Callback when the value changes.
 */
@Composable
fun AppTextField(
    state: InputState,
    placeholder: String? = null,
    label: String? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPassword: Boolean = false,
    singleLine: Boolean = false,
    isRequired: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeholderStyle: AppTextFieldPlaceHolderStyle? = AppTextFieldPlaceHolderStyle.DYNAMIC,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {}
) {
    // The error shows only when the message is not blank, so an empty message clears the error
    // state.
    AppTextField(
        value = state.value,
        placeholder = placeholder,
        label = label,
        modifier = modifier,
        enabled = enabled,
        isPassword = isPassword,
        singleLine = singleLine,
        isRequired = isRequired,
        isError = state.error.isNotBlank(),
        error = state.error,
        maxLines = maxLines,
        readOnly = readOnly,
        visualTransformation = visualTransformation,
        maxLength = maxLength,
        keyboardOptions = keyboardOptions,
        placeholderStyle = placeholderStyle,
        trailingIcon = trailingIcon,
        onValueChange = onValueChange
    )
}

/**
 * A customizable text field component for use in Compose applications.
 *
 * This component provides a consistent look and feel for text input fields throughout the application,
 * incorporating features like validation, password masking, and required field indication.
 *
 * @param value The current value of the text field.
 * @param modifier A modifier for the text field.
 * @param label An optional label to display for the field.
 * @param placeholder An optional placeholder text to show when the field is empty.
 * @param enabled Whether the field is enabled and interactable.
 * @param isPassword Whether the field is for password input (adds a visibility toggle).
 * @param isRequired Whether the field is required (adds an asterisk to the label/placeholder).
 * @param isError Whether the field is in an error state.
 * @param error The error message to display when the field is in an error state.
 * @param placeholderStyle The style of placeholder behavior.
 * @param trailingIcon An optional composable to display at the end of the field.
 * @param onValueChange Callback when the value changes.
 */
@Composable
fun AppTextField(
    value: String,
    placeholder: String? = null,
    label: String? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPassword: Boolean = false,
    singleLine: Boolean = false,
    isRequired: Boolean = false,
    isError: Boolean = false,
    error: String = "",
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeholderStyle: AppTextFieldPlaceHolderStyle? = AppTextFieldPlaceHolderStyle.DYNAMIC,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {}
) {
    // This is a local copy of the text. The effect below keeps it in step with the caller, and
    // focus changes may rewrite it without telling the caller.
    var _value by remember { mutableStateOf(value) }
    // This starts masked only for password fields. It is remembered, so a later change to
    // isPassword does not reset it.
    var passwordHidden by remember { mutableStateOf(isPassword) }
    var isFocused by remember { mutableStateOf(false) }

    // Sync internal state when external value changes
    LaunchedEffect(value) {
        // A blank value from outside becomes "" while the password is masked or the field has
        // focus, and " " otherwise. The single space keeps the field from being empty until focus
        // rules trim it back.
        _value = if (value.isBlank()) {
            if (passwordHidden || isFocused) "" else " "
        } else {
            value
        }
    }

    Column {
        TextField(
            value = _value,
            onValueChange = {
                if (it.length <= maxLength) {
                    // The caller is told first. Input longer than maxLength is dropped whole, not
                    // cut: with maxLength 5, pasting 7 characters changes nothing.
                    onValueChange.invoke(it)
                    _value = it
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .onFocusChanged { state ->
                    isFocused = state.isFocused
                    _value = if (isPassword && _value.isNotBlank()) {
                        // A password keeps its spaces, as the caller holds them.
                        _value
                    } else if (!state.isFocused && !passwordHidden) {
                        // When focus is lost and password is not hidden, apply placeholder rules
                        when (placeholderStyle) {
                            // DYNAMIC: Keep the value as is, use a single space if blank
                            AppTextFieldPlaceHolderStyle.DYNAMIC -> {
                                // DYNAMIC puts the single space back when focus leaves a blank
                                // field. On the next focus gain the trim below turns it into ""
                                // again.
                                if (_value.isBlank()) {
                                    " "
                                } else {
                                    _value
                                }
                            }
                            // NORMAL: Trim surrounding whitespace
                            // With NORMAL, " a " becomes "a" when focus leaves. The caller
                            // never hears of either rewrite.
                            AppTextFieldPlaceHolderStyle.NORMAL -> _value.trim()
                            // Any other style - keep value as is
                            else -> _value
                        }
                    } else {
                        // When gaining focus or if a blank password is hidden, always trim
                        _value.trim()
                    }
                },
            enabled = enabled,
            readOnly = readOnly,
            label = label.ContentOrNull(isRequired),
            placeholder = placeholder.ContentOrNull(isRequired),
            trailingIcon = {
                if (isPassword) {
                    // The Visibility icon shows while the text is masked. Masking applies only
                    // while hidden and the text is not blank, so an empty password field uses the
                    // given visualTransformation.
                    Icon(
                        imageVector = if (passwordHidden) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff,
                        contentDescription = "Password hidden",
                        modifier = Modifier.clickable {
                            // Toggling also changes the focus rules above and the blank sync,
                            // which gives "" when masked and " " when shown.
                            passwordHidden = !passwordHidden
                        }
                    )
                } else {
                    // A custom trailingIcon is ignored for password fields.
                    trailingIcon?.invoke()
                }
            },
            isError = isError,
            visualTransformation = if (passwordHidden && !_value.isBlank()) PasswordVisualTransformation() else visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )

        // This shows whenever isError is true, even if the message is empty.
        AnimatedVisibility(
            visible = isError
        ) {
            Text(
                text = error,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}

/**
 * A null string gives no slot at all. An empty string still gives a slot, with only the asterisk
 * when required.
 */
@Composable
private fun String?.ContentOrNull(isRequired: Boolean): @Composable (() -> Unit)? {
    return when {
        this == null -> null
        else -> {
            {
                AppText(
                    text = buildAnnotatedString {
                        // The style is read inside the slot, so the text takes the style current
                        // where TextField composes the label or placeholder.
                        withStyle(LocalTextStyle.current.toSpanStyle()) {
                            append(this@ContentOrNull)
                        }
                        if (isRequired) withStyle(
                            LocalTextStyle.current.toSpanStyle().copy(color = Color.Red)
                        ) {
                            // The required marker is always red, whatever the theme.
                            append("*")
                        }
                    }
                )
            }
        }
    }
}
