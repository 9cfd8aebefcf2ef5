/*
 * Draws a fixed-size rounded button that centres a bold white label, and a preview with a sample
 * label. The caller's modifier gains size, a rounded filled background and a gradient border, and
 * a Box with centre alignment takes the result and holds the Text.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvivia.ui.components.R
import com.ralvivia.ui.theme.AppColor

@Composable
fun SeeMoreButton(modifier: Modifier, text : String) {
    // The font family is rebuilt from the bundled bold resource each time this function composes.
    val sukhumvitBold = FontFamily(Font(R.font.sukhumvit_bold))
    // The caller's modifier comes first; the box is then fixed at 240x50dp, so the text never
    // changes the button's size.
    val customModifier = modifier
        .size(width = 240.dp, height = 50.dp)
        .background(
            color = colorResource(R.color.background_button),
            shape = RoundedCornerShape(8.dp)
        )
        .border(
            2.dp,
            brush =  Brush.horizontalGradient(
                listOf(
                    colorResource(R.color.fade_start),
                    colorResource(R.color.fade_end),
                    colorResource(R.color.fade_start),
                )
            ),
            shape = RoundedCornerShape(8.dp),
        )

    // The border gradient runs start, end, start across the width, so both sides share one colour
    // and the end colour sits at the centre.
    Box(
        customModifier,
        contentAlignment = Alignment.Center
    ) {
        // TextAlign centres each wrapped line within the text block, while the Box centres the
        // block itself.
        Text(
            text = text,
            color = AppColor.White,
            fontSize = 20.sp,
            fontFamily = sukhumvitBold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@Preview
fun SeeMorePreview() {
    SeeMoreButton(Modifier, "ผลการแข่งขันทั้งหมด")
}
