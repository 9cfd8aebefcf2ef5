/*
 * Registers HeaderSeeMoreLoadingPreview from HeaderSeeMoreLoading.kt with the Showkase browser;
 * its group and name match that function's @ShowkaseComposable annotation, and the component
 * lambda renders it.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comchamp7seeuicomponentsviewloaderDefaultGroupHeaderSeeMoreLoadingPreview:
    ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey =
            "com.ralvivia.ui.components.viewloader_null_DefaultGroup_HeaderSeeMoreLoadingPreview_0_null",
        group = "Default Group",
        componentName = "HeaderSeeMoreLoadingPreview",
        componentKDoc = "",
        component = @Composable { HeaderSeeMoreLoadingPreview() },
        isDefaultStyle = false
    )
