/*
 * Holds one live match event as parsed from JSON by Gson: page colors and background image, a
 * title block, two parallel team blocks (title, description, their text colors, logo), venue and
 * score, live sources, and entry and link data. Callers read it as plain data; there are no
 * methods, and nothing links the fields beyond their JSON keys.
 */
package com.ch7.android.model.liveMatch

import com.google.gson.annotations.SerializedName

data class LiveMatchEvent(
    @SerializedName("header_left_bg_color")
    val headerLeftBgColor: String? = null,

    @SerializedName("header_right_bg_color")
    val headerRightBgColor: String? = null,

    @SerializedName("bg_color")
    val bgColor: String? = null,

    @SerializedName("bg_image")
    val bgImage: String? = null,

    @SerializedName("start_date")
    val startDate: Int? = null,

    @SerializedName("end_date")
    val endDate: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("title_text_color")
    val titleTextColor: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("team_1_title")
    val team1Title: String? = null,

    @SerializedName("team_1_title_text_color")
    val team1TitleTextColor: String? = null,

    @SerializedName("team_1_description")
    val team1Description: String? = null,

    @SerializedName("team_1_description_text_color")
    val team1DescriptionTextColor: String? = null,

    @SerializedName("team_1_logo")
    val team1Logo: String? = null,

    @SerializedName("team_2_title")
    val team2Title: String? = null,

    @SerializedName("team_2_title_text_color")
    val team2TitleTextColor: String? = null,

    @SerializedName("team_2_description")
    val team2Description: String? = null,

    @SerializedName("team_2_description_text_color")
    val team2DescriptionTextColor: String? = null,

    @SerializedName("team_2_logo")
    val team2Logo: String? = null,

    @SerializedName("venue")
    val venue: String? = null,

    @SerializedName("score")
    val score: String? = null,

    @SerializedName("score_details")
    val scoreDetails: List<String?>? = null,

    @SerializedName("live_sources")
    val liveSources: List<LiveSource>? = null,

    @SerializedName("status_live")
    val statusLive: Boolean? = null,

    @SerializedName("entry_id")
    val entryId: Int? = null,

    @SerializedName("entry_date")
    val entryDate: Int? = null,

    @SerializedName("site")
    val site: String? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("content_url")
    val contentUrl: String? = null
)
