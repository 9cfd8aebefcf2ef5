/*
 * Holds the app's fixed palette as Compose Color constants in a single object. Each constant is
 * built from a hex literal in ARGB order, so the top byte is alpha and FF means opaque. The
 * Showkase entries in this package point back at these fields.
 */
package com.ralvivia.ui.theme

import androidx.compose.ui.graphics.Color

object AppColor{
    val Black = Color(0xFF000000)
    /**
     * An alpha byte of 00 makes this fully see-through, whatever the colour bits are.
     */
    val Transparent = Color(0x00000000)
    val BackgroundTime = Color(0xFFE9EEF6)
    val Red = Color(0xFFFF0000)
    val Green = Color(0xFF00FF00)
    val Yellow = Color(0xFFD8B500)
    val Blue = Color(0xFF0A3589)
    val Primary = Color(0xFF05111F)
    val Accent = Color(0xFF73CFFF)
    val Header = Color(0xFF081425)
    val HeaderTable = Color(0xFF142B46)
    val OtherHeader= Color(0xFF00193D)
    val MiddleBlue= Color(0xFF0D68DA)
    val LightBlue= Color(0xFF0D70E7)
    val Secondary = Color(0xFF1251FF)
    val TableBlue= Color(0xFFF5FAFF)
    val PurpleGrey40 = Color(0xFF625b71)
    val Purple40 = Color(0xFF6650A4)
    val Pink40 =   Color(0xFF7D5260)
    val LightGray =   Color(0xFF888888)
    val Gray =   Color(0xFFC7C7C7)
    val White =   Color(0xFFFFFFFF)
    val Pink80 = Color(0xFFEFB8C8)

    // Gray at 70% opacity.
    val gray_0d7 = Gray.copy(alpha = 0.7f)
}
