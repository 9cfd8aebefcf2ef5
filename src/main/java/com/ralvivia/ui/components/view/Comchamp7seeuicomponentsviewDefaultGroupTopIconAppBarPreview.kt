/*
 * Adds TopIconAppBarPreview to the Showkase component browser so it can be rendered there under
 * Default Group.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * When renaming the preview, update componentName and the key, which joins package, group and
 * name, together with the lambda.
 */
public val comchamp7seeuicomponentsviewDefaultGroupTopIconAppBarPreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { TopIconAppBarPreview() },
            group = "Default Group",
            componentName = "TopIconAppBarPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_TopIconAppBarPreview_0_null",
            isDefaultStyle = false
        )
