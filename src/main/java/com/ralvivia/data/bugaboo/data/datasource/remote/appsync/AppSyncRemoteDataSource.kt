/*
 * Declares the suspending GraphQL queries the app makes for its content: the main menu, a page's
 * layout sections, highlight banners, an entry's details and ad units, each with a nullable result
 * built from the models' Gson keys.
 */
package com.ralvivia.data.bugaboo.data.datasource.remote.appsync

import com.ralvivia.data.bugaboo.Ads.GetAdsPreRoll
import com.ralvivia.data.bugaboo.Ads.GetAdsUnit
import com.ralvivia.data.bugaboo.data.models.DetailEntry
import com.ralvivia.data.bugaboo.data.models.Layout
import com.ralvivia.data.bugaboo.data.models.MenusEntity
import com.ralvivia.module.HighlightBanner

/**
 * The app's content queries against the AppSync GraphQL API.
 */
interface AppSyncRemoteDataSource {
    /**
     * Called without an argument, it asks for the menu with layout type "main",
     * MenusEntity.DEFAULT_LAYOUT_TYPE.
     */
    suspend fun getMainMenu(layoutType: String = MenusEntity.DEFAULT_LAYOUT_TYPE): MenusEntity?

    suspend fun getLayout(layout: String?, page: String?): List<Layout>?

    suspend fun getHighlightBanner(path: String): List<HighlightBanner>?

    suspend fun getDetailByEntry(entryId: String): DetailEntry?

    suspend fun getAds(name: String): GetAdsUnit?

    suspend fun getAdsPreRoll(
        path: String?,
        entryId: String? = null,
        categoryId: String? = null,
        parentId: String? = null
    ): GetAdsPreRoll?
}
