/*
 * Holds design-time previews only; of these, just the sponsor preview composes a component.
 */
package com.ralvivia.ui.components.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ralvivia.ui.components.Sponsor

@Preview
@Composable
fun SponsorComponentPreview() {
    // Sponsor gets a trailing callback that does nothing.
    Sponsor {}
}

@Preview
@Composable
fun TopIconAppBarPreview() {
}

@Preview
@Composable
fun CardLandScapeMatchPreview() {
}

@Preview
@Composable
fun FlowLowPreview() {
}

@Preview
@Composable
fun LiveScheduleContentPreview() {
}
