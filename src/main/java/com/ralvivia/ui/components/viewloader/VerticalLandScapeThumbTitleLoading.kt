/*
 * Draws a loading placeholder for a vertical list item: a 16:9 landscape thumbnail card above two
 * shimmering title bars, stacked in a padded column, with a preview composable that renders it.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welnefen.sdui.core.utils.extensions.shimmer

/**
 * Takes no parameters, so every placeholder is identical; its width comes from the parent, less
 * 16dp on each side.
 */
@Composable
fun VerticalLandScapeThumbTitleLoading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .heightIn(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The 16:9 aspect ratio derives the height from the available width, so a 328dp wide
            // card is 328 × 9 / 16 = 184.5dp tall; the card has no content, so only its
            // 4dp-rounded container shows.
            Card(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp)
            ) {

            }
        }


        // Shimmer placeholders for the title lines
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(12.dp)
                .fillMaxWidth()
                .shimmer(),

            )
        // Fixed at 150dp, so on wide layouts this second bar stops short of the full-width bar
        // above it.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(12.dp)
                .width(150.dp)
                .shimmer(),

            )
    }
}

@Preview
@Composable
fun CardLandScapeLoadingPreview() {
    VerticalLandScapeThumbTitleLoading()
}
