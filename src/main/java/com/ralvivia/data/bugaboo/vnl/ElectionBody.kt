/*
 * Holds one election section decoded from JSON by Gson, with each property bound to a snake_case
 * key through its serialized name. Every property is nullable and defaults to null, so a key
 * missing from the payload reads as null rather than failing. The tabs list nests this same type,
 * so a section can carry child sections with their own titles, colors and lists. Colors, links and
 * images stay as raw strings here.
 */
package com.ralvivia.data.bugaboo.vnl

import com.ch7.android.model.liveMatch.LiveMatchEvent
import com.ralvivia.data.bugaboo.entries.Entry
import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality and copy cover every property, including the nested lists, and the
 * JSON key show_voted maps to isShowVoted.
 */
data class ElectionBody(
        @SerializedName("title") val title: String? = null,
        @SerializedName("text_color") val textColor: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("link_button") val linkButton: String? = null,
        @SerializedName("body_bg_color") val bodyBgColor: String? = null,
        @SerializedName("latest_update") val latestUpdate: Int? = null,
        @SerializedName("show_voted") val isShowVoted: Boolean? = null,
        @SerializedName("items") val items: List<Entry>? = null,
        @SerializedName("live_match") val liveMatch: List<LiveMatchEvent>? = null,
        @SerializedName("candidate") val candidate: List<CandidateEntry>? = null,
        @SerializedName("tabs") val tabs: List<ElectionBody>? = null,
        @SerializedName("see_more_election") val seeMoreElection: SeeMoreElection? = null,
        @SerializedName("tab_title") val tabTitle: String? = null,
        @SerializedName("sub_title") val subTitle: String? = null,
        @SerializedName("sub_title_text_color") val subTitleTextColor: String? = null,
        @SerializedName("footer_title") val footerTitle: String? = null,
        @SerializedName("footer_title_text_color") val footerTitleTextColor: String? = null,
        @SerializedName("tab_text_select_color") val tabTextSelectColor: String? = null,
        @SerializedName("tab_text_un_select_color") val tabTextUnSelectColor: String? = null,
        @SerializedName("tab_bg_color") val tabBgColor: String? = null,
        @SerializedName("tab_indicator_color") val tabIndicatorColor: String? = null,
        @SerializedName("body_bg_image") val bodyBgImage: String? = null)
