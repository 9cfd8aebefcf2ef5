/*
 * Adds LiveScheduleContentPreview to the Showkase component browser so it can be opened there
 * under Default Group.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name, and isDefaultStyle false leaves the entry
 * unmarked as a default style.
 */
public val comchamp7seeuicomponentsviewDefaultGroupLiveScheduleContentPreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { LiveScheduleContentPreview() },
            group = "Default Group",
            componentName = "LiveScheduleContentPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_LiveScheduleContentPreview_0_null",
            isDefaultStyle = false
        )
