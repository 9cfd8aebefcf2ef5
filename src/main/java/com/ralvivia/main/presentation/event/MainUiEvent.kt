/*
 * Defines a closed set of events: payload-free singletons alongside data classes carrying nullable
 * strings, a nullable Ga4 or a nullable Action.
 */
package com.ralvivia.main.presentation.event

import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4

/**
 * Because the interface is sealed, a `when` over it can be exhaustive without an else branch.
 */
sealed interface MainUiEvent {

    /**
     * Data objects carry no payload, so handlers match them by identity.
     */
    data object Initial:MainUiEvent
    data object OnClick:MainUiEvent

    data class SeeContent(val ga4:Ga4?):MainUiEvent

    /**
     * Every field defaults to null, so senders can name only the values they have; equality
     * compares all thirteen fields.
     */
    data class SendDetails(
        val title: String?=null, val description: String?=null, val vcContentId: String?=null,
        val thumb: String?=null,
        val entryId: String?=null, val name: String?=null, val adUnit: String?=null, val header: String?=null, val contentUrl: String?=null,
        val date: String?=null, val path: String?=null, val categoryId: String?=null, val parentId: String?=null
    ):MainUiEvent

    data class SendCategoryData(
        val path: String?=null,
        val headerTitle: String?=null,
        val layout: String?=null,
        val name: String?=null,
        val pathName: String?=null
    ):MainUiEvent

    data class OnWebViewClick(val pathListener: String?=null):MainUiEvent

     data class OnSduiClick(val action: Action?):MainUiEvent
}
