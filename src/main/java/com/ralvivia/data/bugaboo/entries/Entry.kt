/*
 * Models one content entry parsed from JSON by Gson, and the list of field names a request would
 * ask for. Each constructor property is bound to a JSON key through its SerializedName, so the
 * Kotlin names can differ from the wire names. A companion property holds a brace-nested list of
 * field names for a query. Gson does not read this text; it only binds keys that match a
 * SerializedName.
 */
package com.ralvivia.data.bugaboo.entries

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can
 * build through that constructor, so a key missing from the JSON keeps the default shown here,
 * such as views at 1 or isShowThumb at true. Being a data class, equals, hashCode and copy cover
 * all these properties. Only entryId, title, isShowThumb, hasVideo and liveVia are var and can
 * change after parsing.
 */
data class Entry(
    @SerializedName("entry_id")
    var entryId: Int? = null,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("description_url")
    val description_url: String = "",
    @SerializedName("entry_date")
    val date: Long? = null,
    @SerializedName("thumb")
    val thumbnail: String = "",
    @SerializedName("thumb_vertical")
    val thumbnail_vertical: String = "",
    @SerializedName("thumb_horizontal")
    val thumbnail_horizontal: String = "",
    @SerializedName("category_name")
    val categoryName: String? = "",
    @SerializedName("category_id")
    val categoryId: String = "",
    @SerializedName("thumb_logo")
    val categoryLogo: String = "",
    @SerializedName("is_show_thumb")
    var isShowThumb: Boolean = true,
    @SerializedName("content_url")
    val url: String? = "",
    @SerializedName("hasVideo")
    var hasVideo: Boolean = false,
    @SerializedName("live_via")
    var liveVia:List<String> = emptyList(),
    @SerializedName("round")
    val round: String = "",
    @SerializedName("views")
    val views: Int = 1,
    @SerializedName("tag")
    val tag: List<String>? = null,
    @SerializedName("team_1")
    val team_1: String = "",
    @SerializedName("team_2")
    val team_2: String = "",
    @SerializedName("team_1_logo")
    val team_1_logo: String = "",
    @SerializedName("team_2_logo")
    val team_2_logo: String = "",
    @SerializedName("start_time")
    val start_time: Int = 0,
    @SerializedName("end_time")
    val end_time: Int = 0,
    @SerializedName("program_title")
    val program_title: String = "",
    @SerializedName("program_entry_id")
    val program_entry_id:Int = 0,
    @SerializedName("cat_video_id")
    val cate_video_id: String = "",
    @SerializedName("time_period")
    val time_period: String = "",
    @SerializedName("video_list")
    val video_list: String? = null,
    @SerializedName("action_type")
    val actionType: String = "",
    @SerializedName("categories")
    val categories: List<Category>? = emptyList(),
    @SerializedName("youtube")
    val youtube: String? = "",
    @SerializedName("vc_content_id")
    val vcContentId: String? = "",
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("body_bg_color")
    val bodyBgColor: String? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("total_votes")
    val totalVotes: String? = null,
    @SerializedName("total_seat")
    val totalSeat: String? = null,
    @SerializedName("total_increase")
    val totalIncrease: String? = null,
    @SerializedName("channel_name")
    val channelName: String? = null,
    @SerializedName("parent_id")
    val parentId: String? = null
) {
    // The companion object lets callers read Entry.document without an Entry instance.
    companion object {
        /**
         * The getter runs trimIndent on every read and returns a new string each time. trimIndent
         * drops the blank first and last lines and the indent the lines share, so lines inside
         * categories and items keep their extra nesting. Some names here, such as channel_id and
         * the items block, have no matching property in Entry. Gson skips JSON keys that have no
         * matching field when it parses a response.
         */
        val document
            get() = """
                entry_id
                entry_date
                channel_id
                channel_name
                title
                description
                description_url
                content_url
                youtube
                path
                is_show_thumb
                thumb
                thumb_vertical
                thumb_horizontal
                thumb_logo
                category_name
                category_id
                tag
                views
                video_list
                video {
                hasVideo
                site
                video_id
                }
                hasVideo
                cat_video_id
                categories {
                    cat_id
                    site_id
                    group_id
                    parent_id
                    cat_name
                    cat_url_title
                    cat_description
                    cat_image
                    cat_order
                    content_bugaboointer_url
                }
                time_period
                items {
                    entry_id
                    name
                    name_en
                    earn
                    poster
                }
            """.trimIndent()
    }
}
