/*
 * Sizes an image from its optional width, height and ratio. With both set, it fixes both. With
 * only width, the height comes from the ratio. With only height, the image stretches across the
 * available width. With neither, the Modifier is unchanged.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnefen.sdui.core.data.models.sdui.component.Component

fun Modifier.mapImageSize(
    component: Component.Image
): Modifier = this.run {
    val width = component.width
    val height = component.height
    if (width != null && height != null) {
        size(
            width = width.dp,
            height = height.dp,
        )
    } else if (width != null && height == null) {
        // Without a ratio the default is 16:9, so a 320 dp width gives a 180 dp height.
        width(width.dp).aspectRatio(
            ratio = component.ratio ?: 16f / 9f
        )
    } else if (width == null && height != null) {
        fillMaxWidth().height(height.dp)
    } else {
        this
    }
}
