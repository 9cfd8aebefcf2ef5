/*
 * Holds one banner entry that Gson parses from JSON, with each @SerializedName annotation tying a
 * JSON key to a constructor property, and a companion function that returns a fixed list of key
 * names as text. Because every constructor parameter has a default, Kotlin also generates a
 * no-argument constructor, so keys missing from the JSON keep the defaults shown here.
 */
package com.ralvivia.module

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys (entry_date becomes date, thumb becomes
 * thumbnail, cat_video_id becomes cate_video_id), so match payloads by the annotation value, not
 * the property name. Only entry_id, title, isShowThumb and hasVideo are var and can change after
 * parsing; isShowThumb starts true and hasVideo starts false.
 */
data class HighlightBanner(

    @SerializedName("entry_id")
    var entry_id: Int? = null,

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

    @SerializedName("thumb_logo") // img logo of category
    val categoryLogo: String = "",

    @SerializedName("is_show_thumb")
    var isShowThumb: Boolean = true,

    @SerializedName("content_url")
    val url: String? = "", // link content

    @SerializedName("hasVideo")
    var hasVideo: Boolean = false,

    @SerializedName("round")
    val round: String = "",

    @SerializedName("start_time")
    val start_time: Int = 0,

    @SerializedName("end_time")
    val end_time: Int = 0,

    @SerializedName("program_title")
    val program_title: String = "",

    @SerializedName("program_entry_id")
    val program_entry_id: Int = 0,

    @SerializedName("cat_video_id")
    val cate_video_id: String = "",

    @SerializedName("time_period")
    val time_period: String = "",

    @SerializedName("video_list")
    val video_list: String? = null,
    @SerializedName("action_type")
    val actionType: String = "",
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
    val totalIncrease: String? = null

) {
    companion object {

        fun getDocument(): String{
            // The key names are joined with newlines and the last one has none after it, so
            // splitting on newline gives 25 entries. Several names here, such as expiration_date,
            // channel_id, views and live_chat_channel, have no matching property in this class,
            // and many annotated keys, such as round or total_votes, do not appear in the list.
            return "entry_date\n" +
                    "expiration_date\n" +
                    "channel_id\n" +
                    "channel_name\n" +
                    "title\n" +
                    "description\n" +
                    "description_url\n" +
                    "content_url\n" +
                    "path\n" +
                    "youtube\n" +
                    "is_show_thumb\n" +
                    "thumb\n" +
                    "thumb_vertical\n" +
                    "thumb_horizontal\n" +
                    "thumb_logo\n" +
                    "category_name\n" +
                    "category_id\n" +
                    "views\n" +
                    "video_list\n" +
                    "hasVideo\n" +
                    "cat_video_id\n" +
                    "vc_content_id\n" +
                    "time_period\n" +
                    "live_count_site\n" +
                    "live_chat_channel"
        }
    }
}
