/*
 * Multi-select drop-down state: selected Int list and error string, both empty by default.
 */
package com.valralia.designsystem.drop_down

data class DropDownMultiSelectState(
    val selected: List<Int> = listOf(),
    val error: String = "",
)
