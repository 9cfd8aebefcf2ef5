/*
 * Adds BackBarPreview to the Showkase component browser, listed by that name under the Default
 * Group heading.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The browser invokes the component lambda to draw the preview, and the key joins package, group
 * and preview name so the entry stays unique.
 */
public val comchamp7seeuicomponentsviewDefaultGroupBackBarPreview: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { BackBarPreview() },
            group = "Default Group",
            componentName = "BackBarPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_BackBarPreview_0_null",
            isDefaultStyle = false
        )
