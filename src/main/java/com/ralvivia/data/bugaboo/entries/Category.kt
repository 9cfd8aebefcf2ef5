package com.ralvivia.data.bugaboo.entries

import com.google.gson.annotations.SerializedName

/**
 * A category an entry belongs to (the categories keys of Entry.document).
 */
data class Category(
    @SerializedName("cat_id") val catId: String? = null,
    @SerializedName("site_id") val siteId: String? = null,
    @SerializedName("group_id") val groupId: String? = null,
    @SerializedName("parent_id") val parentId: String? = null,
    @SerializedName("cat_name") val catName: String? = null,
    @SerializedName("cat_url_title") val catUrlTitle: String? = null,
    @SerializedName("cat_description") val catDescription: String? = null,
    @SerializedName("cat_image") val catImage: String? = null,
    @SerializedName("cat_order") val catOrder: String? = null,
    @SerializedName("content_bugaboointer_url") val contentUrl: String? = null
)
