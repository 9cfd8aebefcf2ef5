/*
 * Adds SeeMorePreview to the Showkase component browser under the Default Group heading.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The browser draws the preview by calling the component lambda and tells this entry apart from
 * others by its key of package, group and name.
 */
public val comchamp7seeuicomponentsviewDefaultGroupSeeMorePreview: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { SeeMorePreview() },
            group = "Default Group",
            componentName = "SeeMorePreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_SeeMorePreview_0_null",
            isDefaultStyle = false
        )
