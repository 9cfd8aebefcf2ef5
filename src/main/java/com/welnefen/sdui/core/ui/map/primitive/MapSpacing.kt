/*
 * Turns an optional spacing number into a Compose vertical or horizontal arrangement that spaces
 * children by that many dp, with null treated as zero.
 */
package com.welnefen.sdui.core.ui.map.primitive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

internal fun Int?.mapVerticalSpacing(): Arrangement.Vertical {
    return Arrangement.spacedBy(Dp((this ?: 0).toFloat()))
}

internal fun Int?.mapHorizontalSpacing(): Arrangement.Horizontal {
    return Arrangement.spacedBy(Dp((this ?: 0).toFloat()))
}
