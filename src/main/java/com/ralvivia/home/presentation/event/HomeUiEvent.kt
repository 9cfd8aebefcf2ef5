/*
 * Defines the sealed set of home UI events: Initial with layout and page strings, OnClick with an
 * optional SDUI Action, a SendDetails payload, and SeeContent with optional Ga4 data.
 */
package com.ralvivia.home.presentation.event

import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4

/**
 * Because the interface is sealed, a when over HomeUiEvent can be exhaustive without an else
 * branch.
 */
sealed interface HomeUiEvent {
    data class Initial(val layout: String, val page: String) : HomeUiEvent
    /**
     * The action is nullable, so a handler must accept a click with no action.
     */
    data class OnClick(val action: Action?) : HomeUiEvent
    /**
     * This has the same fields as HomeEffect.SendDetails plus namePage, and every field defaults
     * to null.
     */
    data class SendDetails(
        val title: String? = null,
        val description: String? = null,
        val vcContentId: String? = null,
        val thumb: String? = null,
        val entryId: String? = null,
        val name: String? = null,
        val adsUnit: String? = null,
        val header: String? = null,
        val url: String? = null,
        val dateTime: String? = null,
        val namePage: String? = null,
        val path: String? = null,
        val categoryId: String? = null,
        val parentId: String? = null
    ) : HomeUiEvent

    /**
     * ga4 may be null, and a null value still forms a valid event.
     */
    data class SeeContent(val ga4: Ga4?) : HomeUiEvent
}
