/*
 * Builds a gradient Brush from color strings and a direction style, then paints it as the
 * element's background. mapGradient adds a background only when gradient data is present.
 * mapGradientBrush converts each string through mapColor and pads the list to at least two colors.
 * It then picks a vertical, horizontal or diagonal brush based on the style.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.welnefen.sdui.core.data.models.datamodel.ColorGradientData
import com.welnefen.sdui.core.data.models.enumclass.ComponentGradientStyle

fun Modifier.mapGradient(
    gradient: ColorGradientData?
): Modifier = this.run {
    if (gradient != null) {
        background(mapGradientBrush(gradient))
    } else {
        this
    }
}

private fun mapGradientBrush(
    gradient: ColorGradientData?
): Brush = if (gradient == null || gradient.color == null) {
    SolidColor(Color.Transparent)
} else {
    // Null entries become transparent, so ["#FF0000", null] gives red fading to transparent.
    val colors = gradient.color.map { mapColor(it) }.toMutableList()

    // A gradient needs at least two colors, so pad with transparent
    when (colors.size) {
        0 -> {
            colors.add(Color.Transparent)
            colors.add(Color.Transparent)
        }
        1 -> {
            colors.add(Color.Transparent)
        }
    }

    when (gradient.style) {
        // A missing style yields a fully transparent brush even when colors are present.
        null -> SolidColor(Color.Transparent)
        ComponentGradientStyle.TOP_BOTTOM -> Brush.verticalGradient(colors)
        // Reversing the list instead of swapping the endpoints draws the same stops in the
        // opposite direction.
        ComponentGradientStyle.BOTTOM_TOP -> Brush.verticalGradient(colors.reversed())
        ComponentGradientStyle.LEFT_RIGHT -> Brush.horizontalGradient(colors)
        ComponentGradientStyle.RIGHT_LEFT -> Brush.horizontalGradient(colors.reversed())
        // Offset.Infinite resolves to the far edges of the drawn area, so Zero to Infinite runs
        // from the top-left corner to the bottom-right one. Zeroing one coordinate of Infinite
        // gives the top-right or bottom-left corner for the other diagonals.
        ComponentGradientStyle.TOP_LEFT__BOTTOM_RIGHT -> Brush.linearGradient(
            colors,
            Offset.Zero,
            Offset.Infinite
        )
        ComponentGradientStyle.TOP_RIGHT__BOTTOM_LEFT -> Brush.linearGradient(
            colors,
            Offset.Infinite.copy(y = 0f),
            Offset.Infinite.copy(x = 0f)
        )
        ComponentGradientStyle.BOTTOM_RIGHT__TOP_LEFT -> Brush.linearGradient(
            colors,
            Offset.Infinite,
            Offset.Zero
        )
        ComponentGradientStyle.BOTTOM_LEFT__TOP_RIGHT -> Brush.linearGradient(
            colors,
            Offset.Infinite.copy(x = 0f),
            Offset.Infinite.copy(y = 0f)
        )
    }
}

/**
 * A null string maps to transparent, while a non-null string must be parseable by parseColor.
 */
private fun mapColor(
    value: String?
) = if (value == null) {
    Color.Transparent
} else {
    Color(android.graphics.Color.parseColor(value))
}
