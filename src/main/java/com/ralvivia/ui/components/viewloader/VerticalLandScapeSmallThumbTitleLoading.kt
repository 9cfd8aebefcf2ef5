/*
 * Draws a loading placeholder shaped like a small landscape thumbnail with two text lines under
 * it, and gives it a preview. The column stacks an empty rounded card above a full-width shimmer
 * bar and a shorter fixed-width shimmer bar.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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

@Composable
fun VerticalLandScapeSmallThumbTitleLoading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(bottom = 16.dp)
            .heightIn(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start

    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
        ) {
            // The card has no content and only marks out the thumbnail area: at 16:9, a 320dp
            // width gives a 180dp height. The clip uses the same 4dp shape as the card.
            Card(
                shape = RoundedCornerShape(4.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(16 / 9f)
                    .clip(RoundedCornerShape(4.dp))
            ) {

            }
        }

        // Padding comes before height, so the 8dp gap lies outside the 12dp bar and the shimmer
        // covers only the bar.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(12.dp)
                .fillMaxWidth()
                .shimmer()
        )
        // Its 150dp width ends this line short of the full-width one above it.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(12.dp)
                .width(150.dp)
                .shimmer()
        )
    }
}

/**
 * Renders the placeholder alone for the IDE preview.
 */
@Preview
@Composable
fun CardLandscapeSizeSmallLoadingPreview() {
    VerticalLandScapeSmallThumbTitleLoading()
}
