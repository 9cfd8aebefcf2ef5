/*
 * Adds SponsorComponentPreview to the Showkase component browser, grouped under Default Group with
 * an empty description.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name, and isDefaultStyle false leaves the entry
 * unmarked as a default style.
 */
public val comchamp7seeuicomponentsviewDefaultGroupSponsorComponentPreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { SponsorComponentPreview() },
            group = "Default Group",
            componentName = "SponsorComponentPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_SponsorComponentPreview_0_null",
            isDefaultStyle = false
        )
