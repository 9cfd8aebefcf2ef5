/*
 * Draws a rounded, full-width "see more" pill whose colors come from strings and which opens the
 * given link when tapped. The title and a small icon sit side by side in a row that the box
 * centers, and both use the text color.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvivia.core.utils.extensions.openWebOrDeeplink
import com.ralvivia.ui.components.R

@Suppress(
    "LongMethod",
    "MagicNumber"
)
/**
 * Both color strings go through android.graphics.Color.parseColor, which throws
 * IllegalArgumentException for forms it cannot read, such as a hex value without '#'.
 */
@Composable
fun SeeMoreVnl(
    title: String,
    backgroundColor: String,
    textColor: String,
    link: String
) {
    val sukhumvitBoldFamily =
        FontFamily(
            Font(R.font.sukhumvit_bold)
        )
    // Read here because the click lambda runs outside composition and still needs a context for
    // openWebOrDeeplink.
    val context = LocalContext.current
    // Padding is applied before clickable and background, so the 48dp side margins are neither
    // tappable nor painted.
    Box(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(horizontal = 48.dp)
            .clickable {
                openWebOrDeeplink(context, link)
            }
            .background(
                color = Color(android.graphics.Color.parseColor(backgroundColor)),
                shape = RoundedCornerShape(32.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The box centers this row, so title and icon stay adjacent and are centered together;
        // textAlign only matters when the title wraps.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = Color(android.graphics.Color.parseColor(textColor)),
                fontSize = 20.sp,
                fontFamily = sukhumvitBoldFamily,
                textAlign = TextAlign.Center
            )
            // A null contentDescription means accessibility services announce only the title.
            Icon(
                painter = painterResource(id = R.drawable.ic_see_more),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(android.graphics.Color.parseColor(textColor))
            )
        }
    }
}

@Preview(name = "Black")
@Preview
@Preview(name = "Large")
@Preview(name = "Dark", showBackground = true)
@Composable
fun SeeMoreVnlPreview() {
}
