/*
 * Maps column alignment to a horizontal Compose Alignment; null falls back to Start like LEFT, and
 * Start and End follow layout direction.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.Alignment

import com.welnefen.sdui.core.data.models.enumclass.ComponentColumnAlignment

fun ComponentColumnAlignment?.mapColumnAlignment(): Alignment.Horizontal {
    return when (this) {
        ComponentColumnAlignment.LEFT -> Alignment.Start
        ComponentColumnAlignment.CENTER -> Alignment.CenterHorizontally
        ComponentColumnAlignment.RIGHT -> Alignment.End
        null -> Alignment.Start
    }

}
