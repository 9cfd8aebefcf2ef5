package com.ralvivia.utils.extensions

import android.content.Context
import android.content.res.Resources

/**
 * Computes a pixel width and height for one column of the screen width at a "w/h" ratio. Width is
 * the screen width divided by columns, with columns below 1 treated as 1. Height is that width
 * divided by w/h, and a null ratio counts as 1/1. For example, 1080 px, "16/9" and 2 columns give
 * 540 by 303.75. The screen width comes from the system display metrics, not from the passed
 * Context.
 */
fun aspectRatioConvert(context: Context, ratio: String?, columns: Float = 1f): Pair<Float, Float> {
    val deviceWidth = context.getScreenWidth().toFloat()
    val column = if (columns < 1f) 1f else columns
    val ratioValue = convertRatio(ratio)
    val aspectRatio = ratioValue.first / ratioValue.second
    val width = deviceWidth / column
    val height = width / aspectRatio
    return Pair(width, height)
}

private fun convertRatio(ratio: String?): Pair<Float, Float> {
    return ratio?.split("/")?.let {
        it[0].toFloat() to it[1].toFloat()
    } ?: (1f to 1f)
}

fun Context.getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}
