/*
 * Paints a solid background from either one hex color or a light/dark theme pair. When the color
 * string it needs is missing, it returns the Modifier unchanged. The early returns inside run
 * leave mapColor with the receiver.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.welnefen.sdui.core.data.models.datamodel.ColorData

fun Modifier.mapColor(
    data: ColorData?,
    darkTheme: Boolean
): Modifier = this.run {
    if (data == null) return this
    when (data) {
        is ColorData.HexColor -> {
            if (data.hexColor == null) return this
            background(Color(android.graphics.Color.parseColor(data.hexColor)))
        }

        is ColorData.Theme -> {
            // The theme flag picks which string applies, so a missing dark color means no
            // background in dark mode even if a light color is set. parseColor throws
            // IllegalArgumentException for strings it cannot parse.
            if (darkTheme) {
                if (data.darkHexColor == null) return this
                background(Color(android.graphics.Color.parseColor(data.darkHexColor)))
            } else {
                if (data.lightHexColor == null) return this
                background(Color(android.graphics.Color.parseColor(data.lightHexColor)))
            }
        }
    }
}
