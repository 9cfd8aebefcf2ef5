/*
 * Parses a URL's ciu_szs parameter, such as 300x250, into a width and height pair.
 */
package com.ralvivia.ui.components.extentions

import android.net.Uri

fun String?.toCompanionSize(): Pair<Int?, Int?> = try {
    val companionSize = this?.let { Uri.parse(it).getQueryParameter("ciu_szs") }
    val dimensions = companionSize?.split("x")
    // Null input or a missing parameter gives two nulls; a value like 300 throws, giving 728 by
    // 90.
    Pair(dimensions?.get(0)?.toInt(), dimensions?.get(1)?.toInt())
} catch (e: Exception) {
    Pair(728, 90)
}
