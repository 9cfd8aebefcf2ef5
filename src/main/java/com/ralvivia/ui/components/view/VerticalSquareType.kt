/*
 * Shows one content item as a tappable column: a rounded 16:9 card holding the thumbnail drawn by
 * LoadImage, with the title below it. Tapping anywhere in the column hands the item's fields to
 * the caller's onItemClick, so what happens next is up to the caller.
 */
package com.ralvivia.ui.components.view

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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvivia.ui.components.R
import com.ralvivia.ui.components.loadimage.LoadImage
import com.ralvivia.ui.theme.AppColor

@Composable
fun VerticalSquareType(title: String, thumb :String, showVideo: String, dateTime : Long, vcContentId : String, description : String, onItemClick: (String, String, String, String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .padding(horizontal = 16.dp)
            .padding(bottom = 12.dp)
            .heightIn()
            .clickable {
                // The callback gets its arguments in the order title, description, vcContentId,
                // thumb, which is not the parameter order, so callers must read them in this
                // order.
                onItemClick(title, description, vcContentId, thumb)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // fillMaxSize with aspectRatio(16 / 9f) makes the card as wide as the column minus its
            // 16dp side padding, and 9/16 of that tall; on a 360dp wide screen that gives 328dp by
            // 184.5dp.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(16 / 9f)
                    .clip(RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp),
                 ) {
                // The thumb string is passed to LoadImage unchanged.
                LoadImage(thumb)
            }

            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .alpha(0.9f),
            ) {

            }
        }
        // Titles longer than two lines are cut off with an ellipsis, so every item's text stays
        // the same height or less.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 8.dp),
            color = AppColor.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.sukhumvit)),
            fontWeight = FontWeight(500),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
