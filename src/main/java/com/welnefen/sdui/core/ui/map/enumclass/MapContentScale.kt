/*
 * Maps content scale to ContentScale; FILL and null both give FillBounds, which stretches without
 * keeping aspect ratio, while CROP gives Crop.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.layout.ContentScale

import com.welnefen.sdui.core.data.models.enumclass.ComponentContentScale

fun ComponentContentScale?.mapContentScale(): ContentScale {
    return when (this) {
        ComponentContentScale.FILL -> ContentScale.FillBounds
        ComponentContentScale.CROP -> ContentScale.Crop
        null -> ContentScale.FillBounds
    }
}
