/*
 * Draws a full-width, 50dp tall tappable box with a rounded fill, a 2dp rounded border and a
 * centred title, and opens link through openWebOrDeeplink when tapped. All three colour strings go
 * through android.graphics.Color.parseColor on every composition, so each must be a form it
 * accepts, such as "#RRGGBB" or "#AARRGGBB"; otherwise it throws IllegalArgumentException.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvivia.core.utils.extensions.openWebOrDeeplink
import com.ralvivia.ui.components.R

@Composable
fun SeeMoreVnlBolder(
    title: String,
    backgroundColor: String,
    textColor: String,
    colorBolder: String,
    link: String
) {
    val fontSukhumvit = FontFamily(Font(R.font.sukhumvit))
    // The composition's Context is captured here so the click lambda can launch the link.
    val context = LocalContext.current

    // The border is drawn in colorBolder.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .clickable {
                // Padding comes before clickable and background, so the tap area matches the drawn
                // box, inset 8dp on each side; background precedes border, so the stroke paints
                // over the fill.
                context.openWebOrDeeplink(link)
            }
            .background(Color(android.graphics.Color.parseColor(backgroundColor)), RoundedCornerShape(8.dp))
            .border(2.dp, Color(android.graphics.Color.parseColor(colorBolder)), RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ){
        // The text takes the box's Center alignment and has no padding of its own.
        Text(
            text = title,
            color = Color(android.graphics.Color.parseColor(textColor)),
            fontSize = 20.sp,
            fontFamily = fontSukhumvit,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun SeeMoreVnlBolderPreview() {
}
