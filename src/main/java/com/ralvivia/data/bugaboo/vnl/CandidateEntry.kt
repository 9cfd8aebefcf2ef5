package com.ralvivia.data.bugaboo.vnl

import com.google.gson.annotations.SerializedName

/**
 * One candidate of an election body, with the votes counted so far.
 */
data class CandidateEntry(
    @SerializedName("entry_id") val entryId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("name_en") val nameEn: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("poster") val poster: String? = null,
    @SerializedName("total_votes") val totalVotes: String? = null
)

/**
 * The link that leads from an election body to its full results.
 */
data class SeeMoreElection(
    @SerializedName("title") val title: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("bg_color") val bgColor: String? = null
)
