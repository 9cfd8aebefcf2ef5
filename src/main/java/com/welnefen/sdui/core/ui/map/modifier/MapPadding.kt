/*
 * Applies one padding amount in dp to the sides chosen by a padding style; a null amount leaves
 * the Modifier unchanged.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnefen.sdui.core.data.models.enumclass.ComponentPaddingStyle

fun Modifier.mapPadding(
    padding: Int?,
    paddingStyle: ComponentPaddingStyle?
): Modifier = this.run {
    if (padding != null) {
        when (paddingStyle) {
            ComponentPaddingStyle.ALL -> padding(padding.dp)
            // LEFT and RIGHT map to start and end, so they swap sides in right-to-left layouts.
            ComponentPaddingStyle.LEFT -> padding(start = padding.dp)
            ComponentPaddingStyle.RIGHT -> padding(end = padding.dp)
            ComponentPaddingStyle.TOP -> padding(top = padding.dp)
            ComponentPaddingStyle.BOTTOM -> padding(bottom = padding.dp)
            ComponentPaddingStyle.VERTICAL -> padding(vertical = padding.dp)
            ComponentPaddingStyle.HORIZONTAL -> padding(horizontal = padding.dp)
            else -> padding(padding.dp)
        }
    } else {
        this
    }
}
