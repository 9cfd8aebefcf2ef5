/*
 * Adds SeeMoreVnlPreview to the Showkase component browser under the Default Group heading.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The browser calls the component lambda to render the preview, and the key of package, group and
 * name identifies the entry.
 */
public val comchamp7seeuicomponentsviewDefaultGroupSeeMoreVnlPreview: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { SeeMoreVnlPreview() },
            group = "Default Group",
            componentName = "SeeMoreVnlPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_SeeMoreVnlPreview_0_null",
            isDefaultStyle = false
        )
