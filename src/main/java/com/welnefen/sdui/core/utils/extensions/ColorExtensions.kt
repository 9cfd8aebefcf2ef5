package com.welnefen.sdui.core.utils.extensions

private val HEX_COLOR = Regex("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")

/**
 * Gives "#RRGGBB" or "#AARRGGBB", adding a missing '#'; anything else, null included, gives null.
 */
fun String?.toHexColor(): String? {
    // Trims before removing '#', so " #A1B2C3 " gives "#A1B2C3".
    val digits = this?.trim()?.removePrefix("#") ?: return null
    return if (HEX_COLOR.matches(digits)) "#$digits" else null
}
