package com.ch7.android.model.liveMatch

import com.google.gson.annotations.SerializedName

/**
 * One place a live match can be watched.
 */
data class LiveSource(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("url")
    val url: String? = null
)
