/*
 * Names two placeholder styles for text fields, NORMAL and DYNAMIC.
 */
package com.valralia.designsystem.text_field

enum class AppTextFieldPlaceHolderStyle {
    NORMAL,
    DYNAMIC
}
