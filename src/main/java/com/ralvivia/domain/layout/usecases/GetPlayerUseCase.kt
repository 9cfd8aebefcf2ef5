package com.ralvivia.domain.layout.usecases

import com.ralvivia.data.bugaboo.data.models.Layout
import com.ralvivia.data.bugaboo.playback.AuthorizationInterface
import com.ralvivia.data.bugaboo.playback.PlaybackInterface
import com.ralvivia.domain.layout.models.RenderPlayerLayout
import org.json.JSONObject

class GetPlayerUseCase(
    private val getData: PlaybackInterface,
    private val getAuth: AuthorizationInterface,
) {
    /**
     * A missing vc_content_id, invalid JSON, a playback or authorization error, or an empty or
     * missing source list all give RenderPlayerLayout.None.
     */
    suspend fun execute(layout: Layout): RenderPlayerLayout {
        return try {
            val id = JSONObject(layout.data).getString("vc_content_id")

            val playback = getData.getVcPlayback()

            // The header is the token type and access token joined by one space, e.g. "Bearer
            // abc".
            val token = getAuth.getAuthorization(
                master = id,
                authorization = "${playback.tokenType} ${playback.accessToken}"
            )

            // Only the first source is used; no data, sources or source URL gives None.
            val sourceUrl = token.data?.sources?.get(0)?.src ?: return RenderPlayerLayout.None

            RenderPlayerLayout.Player(
                playerUrl = sourceUrl
            )
        } catch (e: Exception) {
            RenderPlayerLayout.None
        }
    }
}
