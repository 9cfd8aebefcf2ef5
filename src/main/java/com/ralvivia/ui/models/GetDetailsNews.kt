/*
 * Has the same thirteen fields as DetailsNews, but only parentId may be null, and it cannot be
 * parceled.
 */
package com.ralvivia.ui.models

data class GetDetailsNews(
    val title: String,
    val description: String,
    val vcContentId: String,
    val thumb: String,
    val entryId: String,
    val name: String,
    val adUnit: String,
    val header: String,
    val contentUrl: String,
    val date: String,
    val path: String,
    val categoryId: String,
    val parentId: String?
)
