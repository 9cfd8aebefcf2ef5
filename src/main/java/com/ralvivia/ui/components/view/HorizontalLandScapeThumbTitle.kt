/*
 * Draws one tappable news row that splits its width between a thumbnail and text. The left half
 * shows a rounded 16:9 card with the image loaded from the thumb URL, a placeholder while it
 * loads, and an optional video badge over its bottom-left corner. The right half stacks a title of
 * up to three lines above a date that is pinned to the row's bottom. Tapping anywhere on the row
 * sends the title, description, content id and thumb URL back through onItemClick.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import com.ralvivia.ui.components.R
import com.ralvivia.ui.theme.AppColor
import com.ralvivia.utils.DateComponent

/**
 * Holds no state, so the row redraws only from its arguments.
 */
@Composable
fun HorizontalLandScapeThumbTitle(
    title: String,
    thumb: String,
    isShowVideo: Boolean,
    dateTime: Long,
    vcContentId: String,
    description: String,
    onItemClick: (vcTitle: String, vcDescription: String, vcContentId: String, thumbnail: String) -> Unit,
) {

    val sukhumvitFamily = FontFamily(Font(R.font.sukhumvit))

    // IntrinsicSize.Min gives the row the height of its tallest child, so the fillMaxHeight date
    // box below can stretch to match the thumbnail.
    Row(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth().height(IntrinsicSize.Min).clickable {
                // The arguments go back in a fixed order (title, description, id, thumb), which
                // the caller's lambda must follow.
                onItemClick(title, description, vcContentId, thumb)
            }
    ) {
        val shape = RoundedCornerShape(4.dp)
        // The two weights of 0.5f split the padded width evenly. For example, a 360dp screen minus
        // 32dp of padding leaves 164dp per half, so the image is about 92dp tall.
        Box(modifier = Modifier.weight(0.5f)) {
            // Clipping with the same shape as the card keeps the cropped image inside the rounded
            // corners.
            Card(modifier = Modifier.clip(shape).aspectRatio(16f / 9f), shape = shape) {
                Box {
                    SubcomposeAsyncImage(
                        model = thumb,
                        contentDescription = "news image",
                        modifier = Modifier.fillMaxSize(),
                        loading = {
                            Image(
                                painter = painterResource(id = R.drawable.img_place_holder),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    )
                    // No thumbnail url: show the placeholder over the image
                    if (thumb.isEmpty()) {
                        // Drawn after the async image in the same Box, so it sits on top; an empty
                        // model never leaves the loading slot showing on its own.
                        Image(
                            painter = painterResource(id = R.drawable.img_place_holder),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

            // The badge is a sibling of the Card in the outer Box, so it is drawn over the
            // thumbnail. Its 4dp padding sits inside the 32dp size, which leaves a 24dp icon.
            if (isShowVideo) {

                Image(
                    painter = painterResource(id = R.drawable.ic_video_player_circle),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomStart).size(32.dp)
                        .alpha(0.9f).padding(4.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // The column's own 4dp start padding counts inside its half-width share.
        Column(modifier = Modifier.padding(start = 4.dp).weight(0.5f)) {

            // Titles longer than three lines are cut with an ellipsis, so the text height stays
            // bounded.
            Text(
                text = title,
                modifier = Modifier.padding(start = 4.dp),
                fontWeight = FontWeight(500),
                fontFamily = sukhumvitFamily,
                fontSize = 14.sp,
                color = AppColor.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // BottomStart alignment inside a box that fills the row's intrinsic height pushes the
            // date to the bottom edge, however many title lines are shown.
            Box(
                modifier = Modifier.fillMaxHeight().padding(start = 4.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                DateComponent(dateTime = dateTime, isShowBackground = true)
            }

        }
    }
}
