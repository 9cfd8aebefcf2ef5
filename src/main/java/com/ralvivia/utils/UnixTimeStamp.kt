package com.ralvivia.utils

/**
 * The date of a Unix timestamp in seconds as Thai text, e.g. "05 มี.ค. 2567"; 0 gives "".
 */
fun UnixTimeStamp(timestamp: Long): String =
    DateUtils.getDateFormat(timestamp, DateUtils.PATTERN_DD_MMM_YYYY)

/**
 * Without a distinct JVM name this extension and the function above both compile to the static
 * method UnixTimeStamp(long) and clash.
 */
@JvmName("unixTimeStampOf")
fun Long.UnixTimeStamp(): String = UnixTimeStamp(this)
