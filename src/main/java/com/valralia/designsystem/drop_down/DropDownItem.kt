/*
 * Contract for drop-down entries: each supplies its display name.
 */
package com.valralia.designsystem.drop_down

interface DropDownItem {
    val name : String
}
