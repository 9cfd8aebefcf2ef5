// Stand-in for androidx.core's String.toColorInt extension (core-ktx).
package androidx.core.graphics

import android.graphics.Color

fun String.toColorInt(): Int = Color.parseColor(this)
