/*
 * Clips the element to a rounded rectangle with the given corner radius in dp; a null radius
 * leaves the Modifier unchanged.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

fun Modifier.mapCornerRadius(
    cornerRadius: Int?
): Modifier = this.run {
    if (cornerRadius != null) {
        clip(RoundedCornerShape(cornerRadius.dp))
    } else {
        this
    }
}
