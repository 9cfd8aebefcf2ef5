/*
 * Maps column-set alignment to a vertical Compose Alignment; null falls back to Alignment.Top, the
 * same result as TOP.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.Alignment

import com.welnefen.sdui.core.data.models.enumclass.ComponentColumnSetAlignment

fun ComponentColumnSetAlignment?.mapColumnSetAlignment(): Alignment.Vertical {
    return when (this) {
        ComponentColumnSetAlignment.TOP -> Alignment.Top
        ComponentColumnSetAlignment.CENTER -> Alignment.CenterVertically
        ComponentColumnSetAlignment.BOTTOM -> Alignment.Bottom
        null -> Alignment.Top
    }
}
