/*
 * Fetches the layout entries for a layout and page and maps each one to a render model. The type
 * string is taken from the tablet or phone field, chosen once per instance by isTablet. Some types
 * go to an injected mapper use case, some map to a fixed None object of their own render type, and
 * unknown or null types give RenderLayout.None. The result keeps the order and count of the
 * fetched entries. A failure anywhere returns an empty list.
 */
package com.ralvivia.domain.layout.usecases

import com.ralvivia.data.bugaboo.data.datasource.remote.appsync.AppSyncRemoteDataSource
import com.ralvivia.domain.layout.models.RenderAdsLayout
import com.ralvivia.domain.layout.models.RenderBoxOfficeLayout
import com.ralvivia.domain.layout.models.RenderCategoryMenuLayout
import com.ralvivia.domain.layout.models.RenderDetailLayout
import com.ralvivia.domain.layout.models.RenderHomeLiveLayout
import com.ralvivia.domain.layout.models.RenderHorizontalLayout
import com.ralvivia.domain.layout.models.RenderLayout
import com.ralvivia.domain.layout.models.RenderLiveBugabooLayout
import com.ralvivia.domain.layout.models.RenderMoreEpisodeLayout
import com.ralvivia.domain.layout.models.RenderTeamLayout

class GetLayoutUseCase(
    private val isTablet: Boolean,
    private val appSyncRemoteDataSource: AppSyncRemoteDataSource,
    private val mapRenderVerticalLayoutUseCase: MapRenderVerticalLayoutUseCase,
    private val mapRenderEventLayoutUseCase: MapRenderEventLayoutUseCase,
    private val mapRenderSduiLayoutUseCase: MapRenderSduiLayoutUseCase,
    private val mapRenderHighlightBannerUsecase: GetBannerUseCase,
    private val mapRenderPlayerLayout: GetPlayerUseCase,
    private val mapRenderLiveMatchUseCase: GetLiveMatchUseCase,
) {

    suspend fun execute(layout: String?, page: String?): List<RenderLayout> {
        return try {
            // If getLayout returns null, orEmpty below turns it into an empty list.
            appSyncRemoteDataSource.getLayout(layout, page)
                ?.map { layout ->
                    val type: String? = if (isTablet) {
                        layout.type?.tablet
                    } else {
                        layout.type?.phone
                    }

                    // Matching is exact and case-sensitive. For example, "Video" or
                    // "HighlightBanner" falls through to RenderLayout.None, and so does a null
                    // type.
                    when (type) {
                        "highlightBanner" -> mapRenderHighlightBannerUsecase.execute(layout)
                        "event" -> mapRenderEventLayoutUseCase.execute(layout)
                        "vertical" -> mapRenderVerticalLayoutUseCase.execute(layout)
                        "horizontal" -> RenderHorizontalLayout.None
                        "categoryMenu" -> RenderCategoryMenuLayout.None
                        "livematch" -> mapRenderLiveMatchUseCase.execute(layout)
                        "ads" -> RenderAdsLayout.None
                        "sdui" -> mapRenderSduiLayoutUseCase.execute(layout)
                        "team" -> RenderTeamLayout.None
                        "detail" -> RenderDetailLayout.None
                        "video" -> mapRenderPlayerLayout.execute(layout)
                        "liveBugaboo" -> RenderLiveBugabooLayout.None
                        "moreEpisode" -> RenderMoreEpisodeLayout.None
                        "boxoffice" -> RenderBoxOfficeLayout.None
                        "homeLive" -> RenderHomeLiveLayout.None
                        else -> RenderLayout.None
                    }
                }
                .orEmpty()
        } catch (e: Exception) {
            // This catch also covers exceptions that escape a mapper. In that case every entry is
            // dropped, including entries that had already mapped.
            emptyList()
        }
    }
}
