/*
 * Two effect cases in a sealed set, so a when over CategoryEffect needs no else branch.
 */
package com.ralvivia.seemore.presentation.effect

sealed interface CategoryEffect {
    object OnClick : CategoryEffect

    /**
     * Every field defaults to null, so a caller sets only the values it has.
     */
    data class SendDetails(
        val title: String? = null,
        val description: String? = null,
        val vcContentId: String? = null,
        val thumb: String?= null,
        val entryId: String? = null,
        val contentUrl: String? = null,
        val date: String? = null,
        val path: String? = null,
        val categoryId: String? = null,
        val parentId: String? = null
    ) : CategoryEffect
}
