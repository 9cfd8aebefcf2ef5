/*
 * Renders one entry of a vertical video list. The entry at index 0 shows a section header with a
 * see-more action above a full landscape card. Every later entry shows a compact list-style card
 * instead. Item clicks pass straight through to the cards.
 */
package com.ralvivia.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ralvivia.ui.components.view.CardLandscapeListVideo
import com.ralvivia.ui.components.view.CardLandscapeVideo
import com.ralvivia.ui.components.view.headerSeeMore

@Composable
fun VerticalCardVideo(
    headerTitle: String,
    path: String,
    index: Int,
    title: String,
    thumb: String,
    showVideo: String,
    dateTime: Long,
    vcContentId: String,
    description: String,
    onItemClick: ( vcContentId: String, showID: String, thumb: String, title: String) -> Unit,
    sendData: ( path: String) -> Unit,
) {

    Box(Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

             // Only index 0 draws the header, so a list of five items shows one header, above the
             // first card.
             if(index == 0){
                     // The lambda ignores the header title it receives and forwards only the path
                     // to sendData.
                     headerSeeMore(headerTitle, path,""){ headerTitle, path->
                         sendData(path)
                     }

                     CardLandscapeVideo(title, thumb, showVideo, dateTime, vcContentId, description, onItemClick)
             }
            else{
                    CardLandscapeListVideo(title, thumb, showVideo, dateTime, vcContentId, description, onItemClick)
             }
        }
    }

}
