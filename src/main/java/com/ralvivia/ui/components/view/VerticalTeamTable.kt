/*
 * Renders the standings table header as one row of seven column titles on the header colour,
 * inside a column painted with the table colour. The second column, which holds team names, is
 * widened and left-aligned while the rest are centred.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvivia.ui.components.R
import com.ralvivia.ui.theme.AppColor

/**
 * The titles appear in display order, and the layout singles out only index 1.
 */
private val TEAM_TABLE_COLUMNS = listOf("#", "ทีม", "แข่ง", "ชนะ", "เสมอ", "แพ้", "คะแนน")

/**
 * The team standings table: its column header on the header colour over the table's body.
 */
@Composable
fun VerticalTeamTable() {
    // The font family is built on each call and shared by every header cell.
    val sukhumvit = FontFamily(Font(R.font.sukhumvit_bold))
    Column(modifier = Modifier.fillMaxWidth().background(AppColor.TableBlue)) {
        // The header row gets 8dp of padding on all sides, so its cells start inside the row's
        // edges.
        Row(modifier = Modifier.fillMaxWidth().background(AppColor.HeaderTable).padding(8.dp)) {
            // Index 1 gets weight 3f and the other six get 1f, out of 9 in total. The second
            // column therefore takes 3/9 of the row width and each other column takes 1/9.
            TEAM_TABLE_COLUMNS.forEachIndexed { index, column ->
                Text(
                    text = column,
                    modifier = Modifier.weight(if (index == 1) 3f else 1f),
                    color = AppColor.White,
                    fontSize = 12.sp,
                    fontFamily = sukhumvit,
                    textAlign = if (index == 1) TextAlign.Start else TextAlign.Center
                )
            }
        }
    }
}

@Preview
@Composable
fun VerticalTeamTablePreview() {
    VerticalTeamTable()
}
