/*
 * Registers CardLandScapeLoadingPreview with the Showkase component browser under "Default Group";
 * the browser lists it by componentName and draws it by invoking the component lambda.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comchamp7seeuicomponentsviewloaderDefaultGroupCardLandScapeLoadingPreview:
    ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey =
            "com.ralvivia.ui.components.viewloader_null_DefaultGroup_CardLandScapeLoadingPreview_0_null",
        group = "Default Group",
        componentName = "CardLandScapeLoadingPreview",
        componentKDoc = "",
        component = @Composable { CardLandScapeLoadingPreview() },
        isDefaultStyle = false
    )
