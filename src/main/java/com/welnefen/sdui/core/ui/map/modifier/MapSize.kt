/*
 * Sizes an element from an optional width and height in dp. A missing dimension fills the
 * available space on that axis instead, and with neither set the Modifier is returned as given.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun Modifier.mapSize(
    width: Int?,
    height: Int?
): Modifier = this.run {
    if (width != null && height != null) {
        size(
            width = width.dp,
            height = height.dp,
        )
    } else if (width != null && height == null) {
        // With only width set, the element takes all the height its parent allows while its width
        // stays fixed.
        fillMaxHeight().width(width.dp)
    } else if (width == null && height != null) {
        fillMaxWidth().height(height.dp)
    } else {
        this
    }
}
