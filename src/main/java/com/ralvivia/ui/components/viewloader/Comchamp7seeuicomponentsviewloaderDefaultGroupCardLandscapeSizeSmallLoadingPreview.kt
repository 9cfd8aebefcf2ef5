/*
 * Registers CardLandscapeSizeSmallLoadingPreview with the Showkase component browser under
 * "Default Group"; the browser lists it by componentName and draws it by calling the component
 * lambda, with empty KDoc text.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comchamp7seeuicomponentsviewloaderDefaultGroupCardLandscapeSizeSmallLoadingPreview:
    ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey =
            "com.ralvivia.ui.components.viewloader_null_DefaultGroup_CardLandscapeSizeSmallLoadingPreview_0_null",
        group = "Default Group",
        componentName = "CardLandscapeSizeSmallLoadingPreview",
        componentKDoc = "",
        component = @Composable { CardLandscapeSizeSmallLoadingPreview() },
        isDefaultStyle = false
    )
