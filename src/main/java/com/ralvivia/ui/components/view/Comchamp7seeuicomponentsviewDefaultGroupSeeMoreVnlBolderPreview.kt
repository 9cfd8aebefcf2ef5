/*
 * Adds SeeMoreVnlBolderPreview to the Showkase component browser, listed under Default Group with
 * no description text.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name; keeping it unique keeps this entry apart from
 * SeeMoreVnlPreview, whose name is close.
 */
public val comchamp7seeuicomponentsviewDefaultGroupSeeMoreVnlBolderPreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { SeeMoreVnlBolderPreview() },
            group = "Default Group",
            componentName = "SeeMoreVnlBolderPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_SeeMoreVnlBolderPreview_0_null",
            isDefaultStyle = false
        )
