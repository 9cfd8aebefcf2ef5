/*
 * Defines the one-off effects the main screen can emit: a plain click, a web view click, and
 * category or details payloads.
 */
package com.ralvivia.main.presentation.effect

sealed interface MainEffect {
    object OnClick: MainEffect
    /**
     * The only effect with a required, non-null value.
     */
    data class OnWebViewClick(val listenerPath: String) : MainEffect
    data class SendCategory(
        val path: String? = null,
        val headerTitle: String? = null,
        val layout: String? = null,
        val name: String? = null,
        val pathName: String? = null
    ) : MainEffect
    /**
     * All thirteen fields are nullable and default to null, so callers set just the ones they
     * have.
     */
    data class SendDetails(
        val title: String? = null,
        val description: String? = null,
        val vcContentId: String? = null,
        val thumb: String? = null,
        val entryId: String? = null,
        val name: String? = null,
        val adUnit: String? = null,
        val header: String? = null,
        val contentUrl: String? = null,
        val date: String? = null,
        val path: String? = null,
        val categoryId: String? = null,
        val parentId: String? = null
    ): MainEffect
}
