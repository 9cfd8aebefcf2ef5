/*
 * Renders a tappable 16:9 thumbnail card with a two-line title and a right-aligned timestamp
 * underneath. Coil loads the thumbnail asynchronously, and a play icon is overlaid when the item
 * is marked as a video. Nothing is remembered between recompositions, so the font family and the
 * formatted date are rebuilt from the parameters every time. A tap anywhere in the card reports
 * the item back through onItemClick.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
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
import com.ralvivia.utils.UnixTimeStamp

/**
 * onItemClick receives four positional strings in the order title, description, vcContentId,
 * thumb, so callers must unpack them in exactly that order.
 */
@Composable
fun CardLandscapeVideo(
    title: String,
    thumb: String,
    showVideo: String,
    dateTime: Long,
    vcContentId: String,
    description: String,
    onItemClick: (String, String, String, String) -> Unit,
) {

    val familySukhumVitRegular = FontFamily(Font(R.font.sukhumvit))
    // dateTime goes to UnixTimeStamp unchanged, with no unit conversion here, and the returned
    // text is shown as the date line below.
    val dateTimeThai = UnixTimeStamp(dateTime)
    // Padding comes before clickable in the chain, so the 16dp side and bottom margins are not
    // part of the tap target. heightIn() with no arguments adds no height limit.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .heightIn()
            .clickable {
                onItemClick(title, description, vcContentId, thumb)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Wrapping the card in a Box lets the play icon be stacked over the thumbnail and aligned
        // to its bottom-left corner.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The width fills the column and aspectRatio derives the height from it, so a
            // 320dp-wide card is 180dp tall. Clip and shape use the same 4dp radius so the image
            // corners match the card's.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp)
            ) {
                Box {
                    SubcomposeAsyncImage(
                        model = thumb,
                        contentDescription = "news image",
                        modifier = Modifier.fillMaxSize(),
                        loading = {
                            CircularProgressIndicator()
                        }
                    )
                    // Coil's loader is still composed when thumb is empty. This placeholder is
                    // drawn after it in the same Box, so it sits on top and covers whatever the
                    // loader shows.
                    if (thumb.isEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.img_place_holder),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
            // The icon appears only for the exact lowercase string "video"; any other value,
            // including "Video" or an empty string, shows no icon.
            if (showVideo == "video") {

                // Size is applied before padding, so the 60dp box leaves a 52dp icon inside 4dp
                // padding, drawn at 90% opacity.
                Image(
                    painter = painterResource(id = R.drawable.ic_video_player),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .size(60.dp)
                        .alpha(.9f)
                        .padding(4.dp)

                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Long titles are cut to two lines and end with an ellipsis, which keeps every card's
            // text block to a bounded height.
            Text(
                text = title,
                color = AppColor.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = familySukhumVitRegular,
                modifier = Modifier.padding(top = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // fillMaxWidth followed by wrapContentWidth(End) pins the date to the right edge
            // whatever its length.
            Text(
                text = dateTimeThai,
                color = AppColor.Gray,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(align = Alignment.End)
            )
        }

    }
}
