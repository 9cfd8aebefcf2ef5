/*
 * Maps the position enum to a two-axis Compose Alignment. Start and End take the place of left and
 * right, so results follow layout direction. Null gives TopStart.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.Alignment

import com.welnefen.sdui.core.data.models.enumclass.ComponentPosition

fun ComponentPosition?.mapPosition(): Alignment {
    return when (this) {
        ComponentPosition.TOP_LEFT -> Alignment.TopStart
        ComponentPosition.TOP_CENTER -> Alignment.TopCenter
        ComponentPosition.TOP_RIGHT -> Alignment.TopEnd
        ComponentPosition.CENTER_LEFT -> Alignment.CenterStart
        ComponentPosition.CENTER -> Alignment.Center
        ComponentPosition.CENTER_RIGHT -> Alignment.CenterEnd
        ComponentPosition.BOTTOM_LEFT -> Alignment.BottomStart
        ComponentPosition.BOTTOM_CENTER -> Alignment.BottomCenter
        ComponentPosition.BOTTOM_RIGHT -> Alignment.BottomEnd
        // The single-edge values are shorthands. TOP and BOTTOM centre horizontally and LEFT and
        // RIGHT centre vertically, giving the same results as the matching centre entries above.
        ComponentPosition.TOP -> Alignment.TopCenter
        ComponentPosition.BOTTOM -> Alignment.BottomCenter
        ComponentPosition.LEFT -> Alignment.CenterStart
        ComponentPosition.RIGHT -> Alignment.CenterEnd
        null -> Alignment.TopStart
    }
}
