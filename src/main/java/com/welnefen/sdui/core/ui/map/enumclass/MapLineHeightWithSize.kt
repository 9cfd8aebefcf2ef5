/*
 * Gives the line height paired with each text size. Used with mapSize, DEFAULT or null gives 16.sp
 * lines under 14.sp text, and MEDIUM gives 20.sp under 17.sp.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.welnefen.sdui.core.data.models.enumclass.ComponentTextSize

fun ComponentTextSize?.mapLineHeightWithSize(): TextUnit {
    return when (this) {
        ComponentTextSize.DEFAULT -> 16.sp
        ComponentTextSize.SMALL -> 12.sp
        ComponentTextSize.MEDIUM -> 20.sp
        ComponentTextSize.LARGE -> 24.sp
        ComponentTextSize.EXTRA_LARGE -> 28.sp
        null -> 16.sp
    }
}
