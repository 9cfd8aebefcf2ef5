/*
 * Shows a timestamp as a small dd/MM/yy label in bold 8sp Sukhumvit text, optionally over a
 * 46dp-wide date background image. The Box centers the text on top of the image when both are
 * drawn.
 */
package com.ralvivia.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvivia.ui.components.R
import com.ralvivia.ui.theme.AppColor

@Composable
fun DateComponent(dateTime: Long, isShowBackground: Boolean) {
    // This FontFamily is rebuilt on each recomposition, since it is not wrapped in remember.
    val fontSukhumvit = FontFamily(
        Font(R.font.sukhumvit)
    )
    // dateTime goes to DateUtils unchanged, so its unit and the output text depend on that helper.
    val timeText = DateUtils.timestampToDateFormatTH(dateTime, "dd/MM/yy")
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // When false, only the text is drawn and the Box shrinks to the text's size.
        if (isShowBackground)
            // A null contentDescription keeps the image out of accessibility announcements.
            Image(
                painter = painterResource(id = R.drawable.bg_small_date),
                contentDescription = null,
                modifier = Modifier.width(46.dp),

                )
        // Declared after the image, so the Box draws the text on top of it.
        Text(
            text = timeText,
            modifier = Modifier,
            color = AppColor.Black,
            fontSize = 8.sp,
            fontWeight = FontWeight(700),
            fontFamily = fontSukhumvit
        )
    }
}
