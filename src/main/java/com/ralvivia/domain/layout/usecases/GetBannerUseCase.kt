/*
 * Builds the highlight-banner render model for one layout entry. When the entry carries inline
 * data, the banners are parsed from that JSON. When the data is null or blank, they are fetched
 * from the remote data source by the entry's path. Any exception from parsing or fetching becomes
 * RenderHighlightBannerLayout.None.
 */
package com.ralvivia.domain.layout.usecases

import com.ralvivia.data.bugaboo.data.datasource.remote.appsync.AppSyncRemoteDataSource
import com.ralvivia.data.bugaboo.data.models.Layout
import com.ralvivia.domain.layout.models.RenderHighlightBannerLayout
import com.ralvivia.module.HighlightBanner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class GetBannerUseCase(
    private val appSyncRemoteDataSource: AppSyncRemoteDataSource,
) {

    suspend fun execute(layout: Layout): RenderHighlightBannerLayout {
        return try {
            // Whitespace-only data counts as blank, so it takes the remote branch.
            if (!layout.data.isNullOrBlank()) {
                // The data must contain an object "data" holding an array "HighlightBanner". If
                // either is missing, JSONObject throws and the catch returns None.
                val event = layout.data?.let { response ->
                    val jsonObjectData = JSONObject(response)
                        .getJSONObject("data")
                        .getJSONArray("HighlightBanner")

                    // The TypeToken keeps the List element type at runtime, so Gson builds
                    // HighlightBanner objects.
                    Gson().fromJson<List<HighlightBanner>>(
                        jsonObjectData.toString(),
                        object : TypeToken<List<HighlightBanner>>() {}.type
                    )
                }

                RenderHighlightBannerLayout.HighLightBanner(highLightBanner = event)
            } else {
                // A null path skips the fetch and yields HighLightBanner with a null list, not
                // None.
                val event = (layout.path)?.let { response ->
                    appSyncRemoteDataSource.getHighlightBanner(response)
                }

                RenderHighlightBannerLayout.HighLightBanner(highLightBanner = event)
            }
        } catch (e: Exception) {
            RenderHighlightBannerLayout.None
        }
    }
}
