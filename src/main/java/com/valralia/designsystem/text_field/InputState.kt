/*
 * Pairs an input's string value with an error string, both empty by default.
 */
package com.valralia.designsystem.text_field

data class InputState(val value: String = "", val error: String = "")
