/*
 * Draws the loading placeholder for one item in a vertical card list, picking its layout from the
 * item's position.
 */
package com.ralvivia.ui.components.viewloader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun VerticalCardLoading(
    index: Int
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Index 0 alone gets the header row plus a vertical thumbnail placeholder, so the
            // header shows once at the top; any other index, such as 1, 5 or a negative value,
            // gets only the horizontal placeholder.
            if (index == 0) {
                HeaderSeeMoreLoading()
                VerticalLandScapeThumbTitleLoading()
            } else {
                HorizontalLandScapeThumbTitleLoading()
            }
        }
    }
}
