/*
 * Single-select drop-down state; selected defaults to -1, outside any list index.
 */
package com.valralia.designsystem.drop_down

data class DropDownState(
    val selected: Int = -1,
    val error: String = ""
)
