/*
 * Adds CardLandScapeMatchPreview to the Showkase component browser, shown under the Default Group
 * heading with an empty description.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name; two entries sharing one key would clash in the
 * browser's listing.
 */
public val comchamp7seeuicomponentsviewDefaultGroupCardLandScapeMatchPreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { CardLandScapeMatchPreview() },
            group = "Default Group",
            componentName = "CardLandScapeMatchPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_CardLandScapeMatchPreview_0_null",
            isDefaultStyle = false
        )
