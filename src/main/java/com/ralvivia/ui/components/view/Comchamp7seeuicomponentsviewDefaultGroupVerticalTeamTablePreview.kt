/*
 * Adds VerticalTeamTablePreview to the Showkase component browser, listed under Default Group with
 * no description text.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The browser renders the preview through the component lambda, and the key built from package,
 * group and name keeps this entry unique.
 */
public val comchamp7seeuicomponentsviewDefaultGroupVerticalTeamTablePreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { VerticalTeamTablePreview() },
            group = "Default Group",
            componentName = "VerticalTeamTablePreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_VerticalTeamTablePreview_0_null",
            isDefaultStyle = false
        )
