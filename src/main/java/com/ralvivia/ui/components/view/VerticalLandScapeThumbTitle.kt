/*
 * Renders one clickable list item: a 16:9 rounded thumbnail card with overlays, and below it a
 * title of at most two lines. The thumbnail loads asynchronously from the thumb string. A
 * placeholder image covers both the loading phase and an empty thumb. A video badge sits centred
 * over the image, and a date badge sits in its bottom-end corner. A click hands the item's title,
 * description, vcContentId and thumb back to the caller's onItemClick.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
 * The description parameter is never drawn here; it is only passed through to onItemClick when the
 * item is clicked.
 */
@Composable
fun VerticalLandScapeThumbTitle(
    title: String,
    thumb: String,
    isShowVideo: Boolean,
    dateTime: Long,
    vcContentId: String,
    description: String,
    onItemClick: (title: String, description: String, vcContentId: String, thumb: String) -> Unit
) {
    // This family is applied only to the title Text at the bottom of the column.
    val fontFamily = FontFamily(Font(R.font.sukhumvit))
    // The column takes the full width minus 16dp on each side, plus 16dp of bottom padding that
    // spaces consecutive items apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .heightIn()
            .clickable(onClick = remember(onItemClick, title, description, vcContentId, thumb) {
                {
                    // Because the lambda is remembered with these five values as keys, clickable
                    // gets the same instance across recompositions until one of them changes.
                    onItemClick.invoke(
                        title, description, vcContentId, thumb
                    )
                }
            }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Children of this Box stack in declaration order, so the video icon and the date are
        // drawn over the card.
        Box {
            // The width comes from the column, and aspectRatio derives the height from it; for
            // example, a 328dp width gives a height of 184.5dp. Clip and shape use the same 4dp
            // radius so the corners match.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp)
            ) {
                Box {
                    // Until the image from thumb arrives, the loading slot shows the cropped
                    // placeholder.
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
                    // SubcomposeAsyncImage shows nothing once loading ends with no image, so an
                    // empty thumb gets this placeholder drawn on top inside the same Box.
                    if (thumb.isEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.img_place_holder),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            // The icon keeps its intrinsic size because of ContentScale.Fit with no size modifier,
            // and is centred over the card at 90% opacity.
            if (isShowVideo) {
                Image(
                    painter = painterResource(id = R.drawable.ic_video_player_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .alpha(0.9f),
                    contentScale = ContentScale.Fit
                )
            }
            // The date is inset 8dp from the card's bottom-right corner (bottom-left in RTL
            // layouts) at 90% opacity.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .alpha(0.9f)
            ) {
                DateComponent(dateTime = dateTime, true)
            }
        }
        // Titles longer than two lines are cut off with an ellipsis, so every item's text stays at
        // most two lines high.
        Text(
            "" + title,
            modifier = Modifier.padding(top = 8.dp),
            color = AppColor.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
