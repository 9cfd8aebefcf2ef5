/*
 * Composable entry point that passes each argument, in the same order, to DetailContent and adds
 * no state or logic of its own. The listener receives an action and a duration, both as strings.
 */
package com.ralvivia.videoplayer.presentation

import androidx.compose.runtime.Composable
import com.ralvivia.videoplayer.presentation.viewmodel.NewsDetailViewModel

@Composable
fun DetailScreen(
    thumb: String,
    title: String,
    description: String,
    detailViewModel: NewsDetailViewModel,
    listener: (action: String, duration: String) -> Unit,
    sendDebug: Boolean,
    name: String,
    entryId: String,
    header: String,
) {
    DetailContent(
        thumb,
        title,
        description,
        detailViewModel,
        listener,
        sendDebug,
        name,
        entryId,
        header
    )
}
