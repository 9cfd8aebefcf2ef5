/*
 * Draws a fixed champion summary card in Compose: a centered bold title, a circular cropped image,
 * three one-line centered rows and a centered SeeMoreButton at the bottom. Each row is an
 * AnnotatedString that puts its label in a weight-700 span and appends the value after it in
 * regular weight, so one Text shows both weights. All text is hardcoded and the composable takes
 * no parameters, so every call renders the same content.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvivia.ui.components.R
import com.ralvivia.ui.theme.AppColor

@Composable
fun CardPostraitChampion() {
    // Font
    val myFontFamily = FontFamily(
        Font(R.font.sukhumvit)
    )

    val myFontFamilyBold = FontFamily(
        Font(R.font.sukhumvit_bold)
    )

    // Label
    val school = buildAnnotatedString {
        // The bold span covers only text appended inside this block, so the append after it falls
        // back to the Text's default weight.
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight(700),
            )
        ) {
            append("โรงเรียน : ")
        }
        append("เทพศิรินทร์ ( ชนะ กรุงเทพคริสเตียน 3-1 )")
    }
    val player = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight(700),
            )
        ) {
            append("นักฟุตบอลยอดเยี่ยม : ")
        }
        append("สมชาย ใจดี ( เทพศิรินทร์ )")
    }
    val topPlayer = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight(700),
            )
        ) {
            append("ดาวซัลโว : ")
        }
        append("สมชาย ใจดี")
    }

    // The padding comes after widthIn, so the 360 dp minimum includes the 16 dp side padding. The
    // content area is then at least 360 − 32 = 328 dp wide.
    Card(
        modifier = Modifier
            .wrapContentSize()
            .widthIn(min = 360.dp)
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp),
    ) {
        // The colored background sits on the Column, so it fills the area inside the card's shape
        // behind every child.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.card_postrait_champion)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "แชมป์ฟุตบอลแชมป์กีฬา 7สี 2022",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = AppColor.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = myFontFamilyBold,
                textAlign = TextAlign.Center
            )

            // Crop fills the 100 dp square before CircleShape clips it to a circle. The align call
            // overrides the column's Start alignment for this child only. A null
            // contentDescription leaves the image unlabeled for accessibility services.
            Image(
                painterResource(R.drawable.img_place_holder),
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // The vertical and top paddings add up to 16 dp above and 8 dp below this row, which
            // spaces it farther from the image than the other rows. With maxLines = 1, a long
            // value is cut with an ellipsis instead of wrapping.
            Text(
                text = school,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .padding(top = 8.dp)
                    .padding(horizontal = 4.dp),
                color = AppColor.White,
                fontFamily = myFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = player,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .padding(horizontal = 4.dp),
                color = AppColor.White,
                fontFamily = myFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = topPlayer,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .padding(horizontal = 4.dp),
                color = AppColor.White,
                fontFamily = myFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The Box shrinks to the button's size and is centered in the column. Its padding adds
            // 16 dp above and below the button.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // SeeMoreButton gets a plain Modifier, so its placement comes only from the
                // surrounding Box.
                SeeMoreButton(Modifier, text = "ผลการแข่งขันทั้งหมด")
            }

        }
    }
}

/**
 * The preview renders the same fixed card in the IDE without running the app.
 */
@Preview
@Composable
fun CardPostraitChampionPreview() {
    CardPostraitChampion()
}
