// Stand-in for Material 3's dynamic (wallpaper-based) colour schemes, a device feature: the static
// schemes are given.
package androidx.compose.material3

import android.content.Context

/**
 * Ignores the context; Material 3 builds this scheme from the device wallpaper.
 */
fun dynamicLightColorScheme(@Suppress("UNUSED_PARAMETER") context: Context): ColorScheme = lightColorScheme()

fun dynamicDarkColorScheme(@Suppress("UNUSED_PARAMETER") context: Context): ColorScheme = darkColorScheme()
