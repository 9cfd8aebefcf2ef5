/*
 * Draws a section header row with the title on the left and a tappable label on the right that
 * reports the section back to the caller. Tapping the label calls onClick with the path first and
 * the title second, so the receiving lambda must expect that order.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvivia.ui.components.R
import com.ralvivia.ui.theme.AppColor

@Composable
fun headerSeeMore(
    title: String,
    path: String,
    Url: String,
    onClick: (String, String) -> Unit
) {
    // Both texts share this font family, which is rebuilt from the bundled resource each time the
    // function recomposes.
    val sukhumvit =  FontFamily(
        Font(
            resId = R.font.sukhumvit
        )
    )
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)  // ✅ เพิ่ม Padding ทั้ง Row
            .padding(vertical = 8.dp)
            .fillMaxWidth(),  // ✅ ทำให้ Row กว้างเต็มที่
        horizontalArrangement = Arrangement.Start,  // ✅ ให้ item เรียงจากด้านซ้าย
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(

            text = title,
            modifier =  Modifier.weight(1f),
            color = AppColor.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = sukhumvit
        )
        Row(
            modifier =  Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(

                text = "เพิ่มเติม",
                modifier =  Modifier.clickable {
                    // Passes path then title, unlike the order in the parameter list.
                    onClick(path,title)
                },
                color = AppColor.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                fontFamily = sukhumvit
            )
        }
    }

}
