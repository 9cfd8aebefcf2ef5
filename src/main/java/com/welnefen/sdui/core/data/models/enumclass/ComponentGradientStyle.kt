/*
 * The eight gradient directions, each value joining a start edge or corner to an end one with a
 * dot.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentGradientStyle(val value: String) {
    TOP_BOTTOM("Top.Bottom"),
    BOTTOM_TOP("Bottom.Top"),
    LEFT_RIGHT("Left.Right"),
    RIGHT_LEFT("Right.Left"),
    /**
     * A double underscore in the constant name separates the start corner from the end corner.
     */
    TOP_LEFT__BOTTOM_RIGHT("TopLeft.BottomRight"),
    TOP_RIGHT__BOTTOM_LEFT("TopRight.BottomLeft"),
    BOTTOM_RIGHT__TOP_LEFT("BottomRight.TopLeft"),
    BOTTOM_LEFT__TOP_RIGHT("BottomLeft.TopRight"),
}
