/*
 * Lays out a loading placeholder for a header row: a flexible bar, a fixed gap and a 50dp bar,
 * each 10dp tall and styled by shimmer(). The preview function exposes it to Android Studio and
 * Showkase.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.android.showkase.annotation.ShowkaseComposable
import com.welnefen.sdui.core.utils.extensions.shimmer

@Composable
fun HeaderSeeMoreLoading() {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this bar the width the other children leave: on a 360dp screen, 328dp
        // of content minus the 180dp spacer and the 50dp bar leaves at most 98dp.
        Box(
            modifier = Modifier
                .height(10.dp)
                .weight(1f)
                .shimmer()
        )
        // Padding alone sizes this Spacer: 90dp on each side makes it 180dp wide and 0dp tall.
        Spacer(
            modifier = Modifier.padding(horizontal = 90.dp)
        )
        Box(
            modifier = Modifier
                .height(10.dp)
                .width(50.dp)
                .shimmer()
        )
        // The Box in this inner Row gets its size only from whatever shimmer() applies.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.shimmer()
            )
        }
    }
}

@ShowkaseComposable(name = "HeaderSeeMoreLoadingPreview", group = "Default Group")
@Preview
@Composable
fun HeaderSeeMoreLoadingPreview() {
    HeaderSeeMoreLoading()
}
