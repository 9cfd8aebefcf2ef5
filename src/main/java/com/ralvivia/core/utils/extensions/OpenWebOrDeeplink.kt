package com.ralvivia.core.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens url with whatever handles it, a browser for web links or the app a deep link names; a
 * blank url, or one nothing handles, does nothing.
 */
fun Context.openWebOrDeeplink(url: String?) {
    if (url.isNullOrBlank()) return
    try {
        // NEW_TASK lets this start an activity from a context that is not an activity, such as the
        // application context.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * The extension and this function both compile to a static openWebOrDeeplink(Context, String), so
 * this one needs its own JVM name.
 */
@JvmName("openWebOrDeeplinkWith")
fun openWebOrDeeplink(context: Context, url: String?) = context.openWebOrDeeplink(url)
