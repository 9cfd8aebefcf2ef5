/*
 * Five event cases, two of them without data; being sealed, a when over CategoryUiEvent can cover
 * all of them without an else branch.
 */
package com.ralvivia.seemore.presentation.event

sealed interface CategoryUiEvent {

    object Initial : CategoryUiEvent
    object OnClick : CategoryUiEvent

    /**
     * Unlike CategoryEffect.SendDetails, this carries headerTitle and a Long entryDate instead of
     * a String date.
     */
    data class SendDetails(
        val title: String? = null,
        val description: String? = null,
        val vcContentId: String? = null,
        val thumb: String?= null,
        val entryId: String? = null,
        val headerTitle: String? = null,
        val entryDate:Long? = null,
        val contentUrl: String?= null,
        val path:String? = null,
        val categoryId: String? = null,
        val parentId: String? = null

    ) : CategoryUiEvent

    data class OnWebViewClick(val pathListener: String) : CategoryUiEvent
    data class IsScrollEnd(val isScrollEnd: Boolean, val path: String) : CategoryUiEvent

}
