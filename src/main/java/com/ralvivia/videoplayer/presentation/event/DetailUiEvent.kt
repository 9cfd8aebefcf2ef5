/*
 * Declares the detail screen's one event: a button click carrying nullable content details.
 */
package com.ralvivia.videoplayer.presentation.event

sealed interface DetailUiEvent {
    data class ClickButton(
        val header: String?,
        val title: String?,
        val contentDate: String?,
        val contentDuration: String?,
        val contentId: String?,
        val contentName: String?
    ) : DetailUiEvent
}
