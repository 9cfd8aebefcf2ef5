/*
 * Draws a fixed loading placeholder for a horizontal list item: a 16:9 card on the left, and on
 * the right two shimmering title bars with a small shimmering bar pinned to the bottom. It takes
 * no input and holds no state, and the preview at the end renders it on its own.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
fun HorizontalLandScapeThumbTitleLoading() {
    // The minimum intrinsic height gives the row a finite height, so the last Box's fillMaxHeight
    // can stretch to it and place the small bar at the bottom edge.
    Row(
        modifier =
            Modifier
                .padding(0.dp, 0.dp, 0.dp, 12.dp)
                .padding(16.dp, 0.dp, 16.dp, 0.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
    ) {
        // As the only weighted child, this Box takes all the width the Column leaves, whatever the
        // weight value. On a 360dp screen that is 360 − 32 − 154 = 174dp, so the card is about
        // 98dp tall.
        Box(
            modifier = Modifier.weight(0.5f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The card is empty, and both the clip and the shape round it by 4dp.
            Card(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .aspectRatio(16f / 9f),
                shape = RoundedCornerShape(4.dp),
            ) {
            }
        }

        Column(
            modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp),
        ) {
            // Top padding comes before the size, so each bar sits 8dp below the one above it, and
            // its shimmer covers only the 12dp-tall area.
            Box(
                modifier =
                    Modifier
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                        .height(12.dp)
                        .width(150.dp)
                        .shimmer(),
            )

            Box(
                modifier =
                    Modifier
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                        .height(12.dp)
                        .width(100.dp)
                        .shimmer(),
            )

            Box(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .padding(4.dp, 0.dp, 0.dp, 0.dp),
                contentAlignment = Alignment.BottomStart,
            ) {
                Box(
                    modifier =
                        Modifier
                            .shimmer()
                            .height(10.dp)
                            .width(40.dp),
                )
            }
        }
    }
}

@Preview()
@Composable
fun CardLandScapeListLoadingPreview() {
    HorizontalLandScapeThumbTitleLoading()
}
