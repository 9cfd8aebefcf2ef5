/*
 * Maps a nullable font-weight setting to a Compose FontWeight; null is treated like DEFAULT, so
 * every input yields a weight.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.text.font.FontWeight
import com.welnefen.sdui.core.data.models.enumclass.ComponentFontWeight

fun ComponentFontWeight?.mapWeight(
) = when (this) {
    null, ComponentFontWeight.DEFAULT -> FontWeight.Normal
    ComponentFontWeight.LIGHTER -> FontWeight.ExtraLight
    ComponentFontWeight.BOLDER -> FontWeight.ExtraBold
}
