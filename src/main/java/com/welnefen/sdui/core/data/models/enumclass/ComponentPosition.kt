/*
 * Pairs each position constant with its string value: nine grid cells, then four edges.
 */
package com.welnefen.sdui.core.data.models.enumclass

/**
 * Where a component sits inside its container.
 */
enum class ComponentPosition(val value: String) {
    TOP_LEFT("TopLeft"),
    TOP_CENTER("TopCenter"),
    TOP_RIGHT("TopRight"),
    CENTER_LEFT("CenterLeft"),
    CENTER("Center"),
    CENTER_RIGHT("CenterRight"),
    BOTTOM_LEFT("BottomLeft"),
    BOTTOM_CENTER("BottomCenter"),
    BOTTOM_RIGHT("BottomRight"),
    /**
     * The remaining four constants name whole edges rather than cells.
     */
    TOP("Top"),
    BOTTOM("Bottom"),
    LEFT("Left"),
    RIGHT("Right")
}
