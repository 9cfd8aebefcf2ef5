/*
 * Holds one entry's detail fields as Gson reads them from the GraphQL response, and builds the
 * query that asks for exactly those fields.
 */
package com.ralvivia.data.bugaboo.data.models

import com.google.gson.annotations.SerializedName

/**
 * One news or video entry, as its detail screen shows it; entryDate is in Unix seconds.
 */
data class DetailEntry(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("vc_content_id")
    val vcContentId: String? = null,
    @SerializedName("thumb")
    val thumb: String? = null,
    @SerializedName("entry_id")
    val entryId: String? = null,
    @SerializedName("content_url")
    val contentUrl: String? = null,
    @SerializedName("entry_date")
    val entryDate: Long? = null
) {
    companion object {
        /**
         * The selection lists the same keys the SerializedName annotations read, so a new field
         * needs its key here too; entryId is written into the query text between quotes.
         */
        fun getDocument(entryId: String): String = """
            Entry(entry_id: "$entryId") {
                title
                description
                vc_content_id
                thumb
                entry_id
                content_url
                entry_date
            }
        """.trimIndent()
    }
}
