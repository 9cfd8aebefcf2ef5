/*
 * Picks a Material 3 color scheme and wraps the given content in MaterialTheme with it and the
 * shared Typography, while also setting the system status bar. On Android 12 and later with
 * dynamicColor set, the scheme comes from the device's dynamic colors, light or dark per
 * darkTheme; otherwise the fixed DarkColorScheme is used. The status bar work runs in a
 * SideEffect, so it reaches the Activity window only after composition succeeds.
 */
package com.ralvivia.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * AppColor.Primary also fills background and surface, so screens and cards share the status bar's
 * color.
 */
private val DarkColorScheme = darkColorScheme(
    primary = AppColor.Primary,
    secondary = AppColor.Secondary,
    tertiary = AppColor.Pink80,
    background = AppColor.Primary,
    surface = AppColor.Primary,
)

private val LightColorScheme = lightColorScheme(
    primary = AppColor.Purple40,
    secondary = AppColor.PurpleGrey40,
    tertiary = AppColor.Pink40,
)
@Composable
fun Champ7hdTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic color needs API 31 (S); older devices fall through to the fixed schemes below.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> DarkColorScheme
    }
    val view = LocalView.current
    // Previews run in edit mode without a real Activity, so the window code is skipped there.
    if (!view.isInEditMode) {
        SideEffect {
            // This cast needs the view's context to be an Activity; any other context throws here.
            val window = (view.context as Activity).window

            // The bar color stays AppColor.Primary whichever color scheme was chosen above.
            window.statusBarColor = AppColor.Primary.toArgb()
            // Light status bar icons follow the dark flag rather than the bar color, so a dark
            // theme asks for light-style bars on the AppColor.Primary background.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }

    MaterialTheme(

        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
