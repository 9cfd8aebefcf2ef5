/*
 * Maps text size to font size in sp; DEFAULT and null give 14.sp. Each size pairs with
 * mapLineHeightWithSize, so LARGE gives 21.sp text on 24.sp lines.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.welnefen.sdui.core.data.models.enumclass.ComponentTextSize

fun ComponentTextSize?.mapSize(): TextUnit {
    return when (this) {
        ComponentTextSize.DEFAULT -> 14.sp
        ComponentTextSize.SMALL -> 12.sp
        ComponentTextSize.MEDIUM -> 17.sp
        ComponentTextSize.LARGE -> 21.sp
        ComponentTextSize.EXTRA_LARGE -> 26.sp
        null -> 14.sp
    }
}
