// Stand-in for Android's resource font loading (see ResourceFontResolver.java): each resource
// font's file is read through the Context's Resources and handed to the JVM font loader.
package androidx.compose.ui.text.font

import android.content.Context

fun resourceFontFamilyResolver(context: Context): FontFamily.Resolver = ResourceFontResolver.create { family ->
    if (family !is FontListFontFamily || family.fonts.none { it is ResourceFont }) family
    else FontFamily(family.fonts.map { font ->
        if (font !is ResourceFont) font else androidx.compose.ui.text.platform.Font(
            identity = "res:${font.resId}",
            data = context.resources.openRawResource(font.resId).use { it.readBytes() },
            weight = font.weight,
            style = font.style,
        )
    })
}
