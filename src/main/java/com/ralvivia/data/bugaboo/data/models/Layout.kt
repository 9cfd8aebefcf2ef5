package com.ralvivia.data.bugaboo.data.models

import com.google.gson.annotations.SerializedName

/**
 * One section of a page: its type per device, its inline data as JSON text, or a path to fetch it
 * from.
 */
data class Layout(
    @SerializedName("type")
    val type: Type? = null,
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("path")
    val path: String? = null
) {
    /**
     * A section may be typed differently on phones and tablets.
     */
    data class Type(
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("tablet")
        val tablet: String? = null
    )

    companion object {
        /**
         * A null layout or page is sent as an empty string, never as null.
         */
        fun getDocument(layout: String?, page: String?): String = """
            Layout(layout: "${layout.orEmpty()}", page: "${page.orEmpty()}") {
                type {
                    phone
                    tablet
                }
                data
                path
            }
        """.trimIndent()
    }
}
