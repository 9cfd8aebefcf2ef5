package com.ralvivia.ui.components.extentions

import android.net.Uri

/**
 * Returns null pair when the receiver or ciu_szs is missing; a malformed value falls back to
 * 728x90.
 */
fun String?.toCompanionSize(): Pair<Int?, Int?> = try {
    val queryParams = this?.let { Uri.parse(it).getQueryParameter("ciu_szs") }
    val x = queryParams?.split("x")
    Pair(x?.get(0)?.toInt(), x?.get(1)?.toInt())
} catch (e: Exception) {
    e.message
    Pair(728, 90)
}
