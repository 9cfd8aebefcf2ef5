/*
 * Fetches the main menu from the AppSync remote data source and turns it into a flat list of
 * bottom navigation models, defaulting missing text fields to empty strings.
 */
package com.ralvivia.main.domain.usecases

import com.welnefen.sdui.core.utils.extensions.fromJsonComponent
import com.ralvivia.data.bugaboo.data.datasource.remote.appsync.AppSyncRemoteDataSource
import com.ralvivia.main.domain.models.nav.BottomNavigationModel

class GetMainNavUseCase(
    private val appSyncRemoteDataSource: AppSyncRemoteDataSource,
) {
    suspend fun execute(): List<BottomNavigationModel> {
        return try {
            // Items of all main groups are flattened in order; a null menu, group or item list
            // adds nothing.
            appSyncRemoteDataSource.getMainMenu()?.main?.flatMap { value ->
               value?.items?.map {
                   BottomNavigationModel(
                       id = it?.id ?: "",
                       path = it?.path ?: "",
                       name = it?.name ?: "",
                       pageType = it?.pageType ?: "",
                       title = it?.title ?: "",
                       isDefaultSelected = it?.id == "0",
                       icon = it?.icon ?: "",
                       defaultScreen = it?.path.fromJsonComponent(),
                   )
               }?: emptyList()
            } ?: emptyList()
        } catch (e: Exception) {
            // Any exception while fetching or mapping yields an empty menu.
            emptyList()
        }
    }
}
