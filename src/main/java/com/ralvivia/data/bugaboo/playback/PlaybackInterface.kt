/*
 * Declares the POST token call; its response returns the token type and the access token as
 * separate strings.
 */
package com.ralvivia.data.bugaboo.playback

import com.google.gson.annotations.SerializedName
import retrofit2.http.POST

/**
 * The video platform's token service.
 */
interface PlaybackInterface {
    @POST("token")
    suspend fun getVcPlayback(): VcPlayback
}

data class VcPlayback(
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("access_token")
    val accessToken: String? = null
)
