// Stand-in for Showkase's browser models (the Showkase browser app is not rebuilt): what each
// generated registration holds.
package com.airbnb.android.showkase.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ShowkaseBrowserComponent(
    val componentKey: String,
    val group: String,
    val componentName: String,
    val componentKDoc: String,
    val component: @Composable () -> Unit,
    val isDefaultStyle: Boolean = false,
)

data class ShowkaseBrowserColor(
    val colorGroup: String,
    val colorName: String,
    val colorKDoc: String,
    val color: Color,
)

data class ShowkaseBrowserTypography(
    val typographyGroup: String,
    val typographyName: String,
    val typographyKDoc: String,
    val textStyle: TextStyle,
)
