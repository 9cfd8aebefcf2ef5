/*
 * Renders one row of a media list, with a 16:9 thumbnail card on the left and the title and
 * formatted timestamp on the right, each taking half the row width. Tapping the row passes the
 * item's title, description, content id and thumbnail URL to the caller's callback. The composable
 * keeps no state of its own. A play icon is overlaid only when showVideo equals "video".
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.ralvivia.utils.UnixTimeStamp

/**
 * Every value shown comes from the parameters. showVideo must match the exact string "video" for
 * the icon to show, so any other value, including different casing, hides it.
 */
@Composable
fun CardLandscapeListVideo(
    title: String,
    thumb: String,
    showVideo: String,
    dateTime: Long,
    vcContentId: String,
    description: String,
    onItemClick: (String, String, String,String) -> Unit
){

    // Produced by the project's UnixTimeStamp extension on each recomposition and shown unchanged
    // in the bottom Text.
    val dateTimeText = dateTime.UnixTimeStamp()
    // Used as dp for the card corners, the icon inset and the start paddings of the text column,
    // so changing it shifts all of them together.
    val cornerRadius = 4
    // IntrinsicSize.Min gives the row a bounded height equal to its children's minimum intrinsic
    // height. This lets fillMaxHeight on the date Box fill the row height instead of being
    // unbounded.
    Row(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable {
                // Arguments go in the order title, description, vcContentId, thumb, not the
                // parameter declaration order, so callers must read them in this order. Because
                // clickable comes after both paddings, the 16dp side and 12dp bottom margins are
                // not tappable.
                onItemClick(title, description,vcContentId,thumb)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both halves have weight 0.5. On a 360dp screen, the 328dp left after the side paddings
        // splits into 164dp each, which makes the 16:9 card about 92dp tall.
        Box(modifier = Modifier.weight(0.5f)) {
            Card(
                modifier = Modifier
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .aspectRatio(16f / 9f),
                shape = RoundedCornerShape(cornerRadius.dp)
            ) {
                Box {
                    SubcomposeAsyncImage(
                        model = thumb,
                        contentDescription = "news image",
                        modifier = Modifier.fillMaxSize(),
                        loading = {
                            Image(
                                modifier = Modifier.fillMaxSize(),
                                painter = painterResource(R.drawable.img_place_holder),
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )
                        }
                    )
                    // No thumbnail URL: show the placeholder instead
                    if (thumb.isEmpty()) {
                        // An empty model string is shown as the placeholder, drawn over the async
                        // image in the same Box. It covers whatever the loader shows once loading
                        // ends for an empty URL.
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(R.drawable.img_place_holder),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

            // Declared after the Card so it draws on top of the thumbnail in the bottom-start
            // corner, for videos only. Padding is applied after size, so the 32dp box holds an
            // icon of 24dp.
            if (showVideo == "video") Image(
                painter = painterResource(R.drawable.ic_video_player),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .size(32.dp)
                    .alpha(0.9f)
                    .padding(cornerRadius.dp),
                contentScale = ContentScale.Fit
            )
        }

        // This column's 4dp start padding adds to each child's own 4dp, placing the title and the
        // date 8dp from the thumbnail.
        Column(
            modifier = Modifier
                .padding(start = cornerRadius.dp)
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long titles are cut to three lines with a trailing ellipsis.
            Text(
                modifier = Modifier.padding(start = cornerRadius.dp),
                text = title,
                color = AppColor.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.sukhumvit)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // Fills the rest of the column height and aligns its content to the bottom-start, so
            // the timestamp sits at the bottom of the row however many title lines are shown.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = cornerRadius.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                Text(
                    text = dateTimeText,
                    color = AppColor.Gray
                )
            }
        }
    }
}
