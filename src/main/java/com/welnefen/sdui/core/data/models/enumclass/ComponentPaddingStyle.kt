/*
 * The seven padding styles (all sides, single sides or an axis), each holding its string form in
 * value.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentPaddingStyle(val value: String) {
    ALL("All"),
    LEFT("Left"),
    RIGHT("Right"),
    TOP("Top"),
    BOTTOM("Bottom"),
    VERTICAL("Vertical"),
    HORIZONTAL("Horizontal")
}
