/*
 * Defines a sealed effect type whose single case, SendDetails, carries thirteen nullable string
 * fields.
 */
package com.ralvivia.home.presentation.effect

sealed interface HomeEffect {
    /**
     * Every field defaults to null, so a caller sets only what it has; unlike
     * HomeUiEvent.SendDetails, there is no namePage field.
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
        val path: String? = null,
        val categoryId: String? = null,
        val parentId: String? = null
    ) : HomeEffect
}
