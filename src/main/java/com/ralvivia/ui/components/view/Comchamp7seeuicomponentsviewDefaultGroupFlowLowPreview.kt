/*
 * Adds FlowLowPreview to the Showkase component browser under the Default Group heading.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The browser runs the component lambda to render the preview, and the key built from package,
 * group and name tells this entry apart.
 */
public val comchamp7seeuicomponentsviewDefaultGroupFlowLowPreview: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { FlowLowPreview() },
            group = "Default Group",
            componentName = "FlowLowPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_FlowLowPreview_0_null",
            isDefaultStyle = false
        )
