/*
 * Constrains the element to the given width-to-height ratio; aspectRatio requires a positive
 * value, and null leaves the Modifier unchanged.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

fun Modifier.mapRatio(
    ratio: Float?
): Modifier = this.run {
    if (ratio != null) {
        aspectRatio(ratio)
    } else {
        this
    }
}
