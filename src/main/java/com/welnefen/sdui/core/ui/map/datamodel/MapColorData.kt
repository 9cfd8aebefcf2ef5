/*
 * Turns server color data into a Compose Color, choosing the dark or light hex of a themed color
 * by darkTheme; a missing hex becomes Color.Transparent.
 */
package com.welnefen.sdui.core.ui.map.datamodel

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt

import com.welnefen.sdui.core.data.models.datamodel.ColorData

fun ColorData.mapColor(darkTheme: Boolean): Color {
    return when (this) {
        is ColorData.HexColor -> {
            hexColor?.let {
                // toColorInt throws IllegalArgumentException for a string it cannot parse.
                Color(it.toColorInt())
            } ?: Color.Transparent
        }

        is ColorData.Theme -> {
            when {
                darkTheme -> darkHexColor?.let {
                    Color(it.toColorInt())
                } ?: Color.Transparent

                else -> lightHexColor?.let {
                    Color(it.toColorInt())
                } ?: Color.Transparent
            }
        }
    }
}
