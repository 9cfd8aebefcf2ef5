/*
 * Renders one tappable news item: a rounded 16:9 thumbnail loaded asynchronously by Coil, an
 * optional centered video-play icon, a date badge in the thumbnail's bottom-right corner, and a
 * title of up to two lines below it. The composable holds no state of its own, so everything drawn
 * comes from its parameters. Tapping anywhere in the column hands the item's fields back through
 * onItemClick.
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

@Composable
fun VerticalLandScapeSmallThumbTitle(
    title:String,
    thumb:String,
    entryId:String,
    isShowVideo:Boolean,
    dateTime:Long,
    vcContentId: String,
    description:String,
    onItemClick : (String, String, String, String, String) -> Unit
){
    val font = FontFamily(
        Font(R.font.sukhumvit)
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(bottom = 16.dp)
            .heightIn()
            .clickable {
                // The arguments go in the order title, description, vcContentId, thumb, entryId,
                // which is not the parameter order. All five are String, so the compiler will not
                // catch a swapped position in either this call or the caller's lambda.
                onItemClick(title,description,vcContentId,thumb,entryId)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ){

        // Children are stacked in declaration order, so the play icon and date badge are drawn
        // over the card. The Box is sized by the card, so their alignments refer to the
        // thumbnail's bounds.
        Box(
            modifier = Modifier
        ) {
            // The height comes from the width. For example, a 328dp-wide column gives 328 / (16/9)
            // = 184.5dp of height.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(16/9f)
                    .clip(RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp)
            ) {
                Box {
                    // The loading slot shows the local placeholder only while the request is in
                    // flight. No error slot is given here.
                    SubcomposeAsyncImage(
                        model = thumb,
                        contentDescription = "news image",
                        modifier = Modifier.fillMaxSize(),
                        loading = {
                            Image(
                                painter = painterResource(id = R.drawable.img_place_holder),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    )

                    // No thumbnail URL: show the local placeholder instead
                    if(thumb.isEmpty()){
                        // Because this Image is declared after the async image in the same Box, it
                        // is drawn on top and covers that area completely.
                        Image(
                            painter = painterResource(id = R.drawable.img_place_holder),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
            // Draws the play icon at 90% opacity over the middle of the thumbnail, only for video
            // items.
            if(isShowVideo){
                Image(painter = painterResource(id = R.drawable.ic_video_player_circle),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).alpha(0.9f),
                    contentScale = ContentScale.Fit)
            }

            // The badge is aligned to the bottom-end of the card-sized Box and inset 8dp, so it
            // sits inside the thumbnail's corner.
            Box(modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp)
                .alpha(0.9f),
            ) {
                DateComponent(dateTime,true)
            }
        }

        // Titles longer than two lines are cut off with an ellipsis, which keeps the item height
        // bounded.
        Text(
            text = "" + title,
            color = AppColor.White,
            fontSize = 16.sp ,
            fontFamily = font,
            fontWeight = FontWeight(500),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier
                .padding(top = 8.dp)
        )
    }
}
