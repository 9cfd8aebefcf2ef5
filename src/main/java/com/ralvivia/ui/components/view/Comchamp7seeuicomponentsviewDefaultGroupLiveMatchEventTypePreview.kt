/*
 * Adds LiveMatchEventTypePreview to the Showkase component browser, grouped under Default Group
 * with an empty description.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * If the preview function is renamed, componentName and the key, which joins package, group and
 * name, must change with the lambda.
 */
public val comchamp7seeuicomponentsviewDefaultGroupLiveMatchEventTypePreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { LiveMatchEventTypePreview() },
            group = "Default Group",
            componentName = "LiveMatchEventTypePreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_LiveMatchEventTypePreview_0_null",
            isDefaultStyle = false
        )
