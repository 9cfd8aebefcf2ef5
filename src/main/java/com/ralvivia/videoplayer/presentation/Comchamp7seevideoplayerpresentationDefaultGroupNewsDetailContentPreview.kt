/*
 * Registers the NewsDetailContentPreview composable as a Showkase browser component. It sits in
 * "Default Group" with an empty KDoc and a key made from package, group and name, so the browser
 * can list and render that preview.
 */
package com.ralvivia.videoplayer.presentation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val comchamp7seevideoplayerpresentationDefaultGroupNewsDetailContentPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        group = "Default Group",
        componentName = "NewsDetailContentPreview",
        componentKDoc = "",
        componentKey = "com.ralvivia.videoplayer.presentation_null_DefaultGroup_NewsDetailContentPreview_0_null",
        isDefaultStyle = false,
        component = @androidx.compose.runtime.Composable { NewsDetailContentPreview() }
    )
