/*
 * Draws one entry of a vertical list. The layout depends on the entry's index. The first entry
 * gets a section header and a vertical landscape thumbnail view. Every later entry gets a
 * horizontal thumbnail view. Item clicks go to onItemClick, and header clicks go to
 * sendCategoryData.
 */
package com.ralvivia.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.ralvivia.ui.components.view.HorizontalLandScapeThumbTitle
import com.ralvivia.ui.components.view.headerSeeMore
import com.ralvivia.ui.components.view.VerticalLandScapeThumbTitle

@Composable
fun VerticalCard(
    headerTitle: String,
    path: String,
    index: Int,
    title: String,
    thumb: String,
    isShowVideo: Boolean,
    dateTime: Long,
    vcContentId: String,
    description: String,
    onItemClick: (String, String, String, String) -> Unit,
    sendData: (String) -> Unit,
    sendCategoryData: (String, String) -> Unit,
) {

    Box(contentAlignment = Alignment.TopStart) {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The header is drawn only at index 0, so it appears once above the list. For example,
            // index 0 shows header plus vertical view, while index 1 shows the horizontal view
            // alone.
            if (index == 0) {
                // Passes an empty string as the third argument. The header hands back a path and
                // title, which are forwarded unchanged.
                headerSeeMore(
                    title = headerTitle,
                    path = path,
                    "",
                    onClick = { categoryPath, categoryTitle ->
                        sendCategoryData(categoryPath, categoryTitle)
                    }
                )
                // vcContentId and onItemClick are passed by position, so they must keep their
                // slots in the callee's parameter order.
                VerticalLandScapeThumbTitle(
                    title = title,
                    thumb = thumb,
                    isShowVideo = isShowVideo,
                    dateTime = dateTime,
                    vcContentId,
                    description = description,
                    onItemClick
                )


            } else {
                HorizontalLandScapeThumbTitle(
                    title = title,
                    thumb = thumb,
                    isShowVideo = isShowVideo,
                    dateTime = dateTime,
                    vcContentId,
                    description = description,
                    onItemClick
                )
            }
        }

    }
}
