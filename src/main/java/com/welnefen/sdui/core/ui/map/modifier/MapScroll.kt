/*
 * Attaches vertical or horizontal scrolling driven by a ScrollState that the caller owns. The
 * nullable flag chooses among no scroll modifier, an enabled one, or one that is attached but
 * disabled.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

fun Modifier.mapVerticalScroll(
    isScroll: Boolean?,
    state: ScrollState
): Modifier = this.run {
    // With false, the scroll modifier is still installed with enabled off, so the state keeps its
    // position but gestures do not scroll.
    if (isScroll != null) {
        verticalScroll(
            state = state,
            enabled = isScroll
        )
    } else {
        this
    }
}
fun Modifier.mapHorizontalScroll(
    isScroll: Boolean?,
    state: ScrollState
): Modifier = this.run {
    if (isScroll != null) {
        horizontalScroll(
            state = state,
            enabled = isScroll
        )
    } else {
        this
    }
}
