/*
 * Returns the line count as given, or Int.MAX_VALUE when it is null.
 */
package com.welnefen.sdui.core.ui.map.primitive

internal fun Int?.mapMaxLines(): Int {
    return if (this != null) {
        this
    } else {
        Int.MAX_VALUE
    }
}
