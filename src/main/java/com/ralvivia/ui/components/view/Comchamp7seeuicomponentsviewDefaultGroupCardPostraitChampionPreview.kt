/*
 * Adds CardPostraitChampionPreview to the Showkase browser under Default Group, with componentName
 * matching the preview the lambda draws.
 */
package com.ralvivia.ui.components.view

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name, and isDefaultStyle false leaves this entry
 * unmarked as a default style.
 */
public val comchamp7seeuicomponentsviewDefaultGroupCardPostraitChampionPreview:
        ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            component = { CardPostraitChampionPreview() },
            group = "Default Group",
            componentName = "CardPostraitChampionPreview",
            componentKDoc = "",
            componentKey = "com.ralvivia.ui.components.view_null_DefaultGroup_CardPostraitChampionPreview_0_null",
            isDefaultStyle = false
        )
