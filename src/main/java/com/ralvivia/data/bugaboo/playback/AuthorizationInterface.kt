/*
 * Declares the Retrofit call that fetches a content's playback authorization, and the Gson models
 * of its response: the list of stream sources and a set of custom fields.
 */
package com.ralvivia.data.bugaboo.playback

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The video platform's authorization service: a content id's sources and metadata, for a token.
 */
interface AuthorizationInterface {
    /**
     * master fills the path segment, so "abc" requests authorization/abc relative to the Retrofit
     * base URL. authorization is sent unchanged as the Authorization header, so any scheme prefix
     * must already be part of it.
     */
    @GET("authorization/{master}")
    suspend fun getAuthorization(
        @Path("master") master: String,
        @Header("Authorization") authorization: String
    ): Authorization
}

data class Authorization(
    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("sources")
        val sources: List<Source>? = null,
        @SerializedName("custom_fields")
        val customFields: CustomFields? = null
    )

    data class Source(
        @SerializedName("src")
        val src: String? = null
    )

    /**
     * Every key is read as a string, even the flags and dates, and a key the response lacks stays
     * null.
     */
    data class CustomFields(
        @SerializedName("hasads") val hasAds: String? = null,
        @SerializedName("site") val site: String? = null,
        @SerializedName("assetid") val assetid: String? = null,
        @SerializedName("airdate") val airdate: String? = null,
        @SerializedName("isfullepisode") val isfullepisode: String? = null,
        @SerializedName("segb") val segb: String? = null,
        @SerializedName("segc") val segc: String? = null,
        @SerializedName("crossid2") val crossId2: String? = null,
        @SerializedName("program") val program: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("adloadtype") val adloadtype: String? = null,
        @SerializedName("vcid") val vcid: String? = null
    )
}
