/*
 * Draws a 56dp header row with a back icon, a bold title that takes the leftover width and an
 * optional share icon. Every tap goes through one callback as a string key, so the caller tells
 * the icons apart by comparing with BACK_BAR_BACK or BACK_BAR_SHARE.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvivia.ui.components.R
import com.ralvivia.ui.theme.AppColor

/**
 * These are the exact strings handed to onClick, so a caller matching on them must use the same
 * values.
 */
const val BACK_BAR_BACK = "back"
const val BACK_BAR_SHARE = "share"

/**
 * Top bar with a back button, the title and, when isShowShare, a share button; onClick gets
 * BACK_BAR_BACK or BACK_BAR_SHARE for the one tapped.
 */
@Composable
fun BackBar(title: String, isShowShare: Boolean = false, onClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppColor.Header)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the 24dp icon itself is clickable, not the padding around it. Its content
        // description "back" is also how the activity test finds and taps it.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "back",
            modifier = Modifier
                .size(24.dp)
                .clickable { onClick(BACK_BAR_BACK) }
        )
        // Weight 1f makes the title fill the space between the icons, which pushes the share icon
        // to the end of the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            color = AppColor.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.sukhumvit_bold))
        )
        // When this is false no trailing icon is composed, so BACK_BAR_SHARE is never sent.
        if (isShowShare) {
            Image(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = "share",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClick(BACK_BAR_SHARE) }
            )
        }
    }
}

@Preview
@Composable
fun BackBarPreview() {
    // The preview shows the share icon, and its callback ignores taps.
    BackBar(title = "Title", isShowShare = true) {}
}
