/*
 * Registers CardLandScapeListLoadingPreview with the Showkase component browser under "Default
 * Group", so the browser can list it by componentName and render it by calling the component
 * lambda.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comchamp7seeuicomponentsviewloaderDefaultGroupCardLandScapeListLoadingPreview:
    ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey =
            "com.ralvivia.ui.components.viewloader_null_DefaultGroup_CardLandScapeListLoadingPreview_0_null",
        group = "Default Group",
        componentName = "CardLandScapeListLoadingPreview",
        componentKDoc = "",
        component = @Composable { CardLandScapeListLoadingPreview() },
        isDefaultStyle = false
    )
