/*
 * Runs GraphQL queries against an AppSync API through Amplify and maps each response onto a model
 * class. Every method follows the same path. It builds the query text with a model's getDocument
 * helper, wraps it in a SimpleGraphQLRequest that names the target type, and awaits
 * Amplify.API.query on the IO dispatcher. The only shared state is apiName, so the methods can be
 * called in any order. On GraphQL errors, getMainMenu returns null, while the other methods throw
 * an Exception carrying the first error message.
 */
package com.ralvivia.data.bugaboo.data.datasource.remote.appsync

import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.util.TypeMaker
import com.ralvivia.data.bugaboo.Ads.GetAdsPreRoll
import com.ralvivia.data.bugaboo.Ads.GetAdsUnit
import com.ralvivia.data.bugaboo.data.models.DetailEntry
import com.ralvivia.data.bugaboo.data.models.Layout
import com.ralvivia.data.bugaboo.data.models.MenusEntity
import com.ralvivia.module.HighlightBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * apiName picks which configured Amplify API every query in this class is sent to.
 */
class AppSyncRemoteDataSourceImpl(
    private val apiName: String
) : AppSyncRemoteDataSource {
    override suspend fun getMainMenu(layoutType: String): MenusEntity? {
        return withContext(Dispatchers.IO) {
            try {
                // layoutType is placed inside double quotes as the MainMenu argument, and
                // MenusEntity.getDocument supplies the selection set.
                val query = """
                query MainMenuQuery {
                    MainMenu(layout_type: "$layoutType") {
                        ${MenusEntity.getDocument()}
                    }
                }
                """.trimIndent()
                // A plain Class is enough as the response type because MainMenu yields a single
                // object rather than a list.
                val request =
                    SimpleGraphQLRequest<MenusEntity>(
                        query,
                        MenusEntity::class.java,
                        GsonVariablesSerializer()
                    )
                val response = Amplify.API.query(request, apiName)

                if (response.hasErrors()) {
                    // Only the first GraphQL error's message is kept; if the error list is empty
                    // the exception carries a null message.
                    throw Exception(response.errors.firstOrNull()?.message)
                }
                // takeIf returns the data only when hasData is true. A response with no errors and
                // no data therefore also gives null.
                response.data.takeIf { response.hasData() }
            } catch (e: Exception) {
                // Any failure in this method, including the exception raised for GraphQL errors,
                // is turned into a null result, so callers cannot tell "no menu" from a failed
                // request.
                null
            }
        }
    }

    override suspend fun getLayout(
        layout: String?,
        page: String?
    ): List<Layout>? {
        return withContext(Dispatchers.IO) {
            // Layout.getDocument supplies the entire field, arguments included. layout and page
            // reach it unchanged, even when they are null.
            val query = """
                query GetLayout {
                    ${ Layout.getDocument(layout,page) }
                }
            """.trimIndent()

            // List::class.java alone would not tell Gson the element type, so TypeMaker builds the
            // parameterized List<Layout> type used to deserialize each item.
            val requestType = TypeMaker.getParameterizedType(List::class.java, Layout::class.java)
            val request = SimpleGraphQLRequest<List<Layout>>(
                query,
                requestType,
                GsonVariablesSerializer()
            )

            val response = Amplify.API.query(request, apiName)

            // Unlike getMainMenu there is no try/catch here, so this exception and any exception
            // from Amplify.API.query reach the caller.
            if (response.hasErrors()) {
                throw Exception(response.errors.firstOrNull()?.message)
            }
            // A successful response without data yields null instead of an empty list.
            response.data.takeIf { response.hasData() }
        }
    }

    override suspend fun getHighlightBanner(path: String): List<HighlightBanner>? {
        return withContext(Dispatchers.IO) {
            // path is inserted as a quoted string argument, and HighlightBanner.getDocument gives
            // the fields requested for each banner.
            val query = """
                query HighlightBannerQuery {
                    HighlightBanner(path: "$path") {
                        ${HighlightBanner.getDocument()}
                    }
                }
            """.trimIndent()

            // This is the same list-type construction as in getLayout, here so each element
            // becomes a HighlightBanner.
            val parameterizedType = TypeMaker.getParameterizedType(
                List::class.java,
                HighlightBanner::class.java
            )
            val request =
                SimpleGraphQLRequest<List<HighlightBanner>>(
                    query,
                    parameterizedType,
                    GsonVariablesSerializer()
                )

            val response = Amplify.API.query(request, apiName)

            if (response.hasErrors()) {
                throw Exception(response.errors.firstOrNull()?.message)
            }
            response.data.takeIf { response.hasData() }
        }
    }

    override suspend fun getDetailByEntry(entryId: String): DetailEntry? {
        return withContext(Dispatchers.IO) {
            // DetailEntry.getDocument builds the whole field, with entryId embedded in it.
            val query = """
                query EntryQuery {
                    ${ DetailEntry.getDocument(entryId) }
                }
            """.trimIndent()

            val request = SimpleGraphQLRequest<DetailEntry>(
                query,
                DetailEntry::class.java,
                GsonVariablesSerializer()
            )

            val response = Amplify.API.query(request, apiName)
            if (response.hasErrors()) {
                throw Exception(response.errors.firstOrNull()?.message)
            }
            response.data.takeIf { response.hasData() }
        }
    }

    override suspend fun getAds(name: String): GetAdsUnit? {
        return withContext(Dispatchers.IO) {
            // GetAdsUnit.getDocument builds the whole field from name. The operation name AdsQuery
            // is shared with getAdsPreRoll.
            val query = """
                query AdsQuery {
                    ${GetAdsUnit.getDocument(name)}
                }
            """.trimIndent()

            val request = SimpleGraphQLRequest<GetAdsUnit>(
                query,
                GetAdsUnit::class.java,
                GsonVariablesSerializer()
            )

            val response = Amplify.API.query(request, apiName)
            if (response.hasErrors()) {
                throw Exception(response.errors.firstOrNull()?.message)
            }
            response.data.takeIf { response.hasData() }
        }
    }

    override suspend fun getAdsPreRoll(
        path: String?,
        entryId: String?,
        categoryId: String?,
        parentId: String?
    ): GetAdsPreRoll? {
        return withContext(Dispatchers.IO) {
            // Each nullable argument is turned into an empty string with orEmpty before the call.
            // For example, a null categoryId reaches getDocument as "", so that helper always
            // receives four non-null strings.
            val query = """
                query AdsQuery {
                    ${
                GetAdsPreRoll.getDocument(
                    path.orEmpty(),
                    entryId.orEmpty(),
                    categoryId.orEmpty(),
                    parentId.orEmpty()
                )
            }
                }
            """.trimIndent()

            val request = SimpleGraphQLRequest<GetAdsPreRoll>(
                query,
                GetAdsPreRoll::class.java,
                GsonVariablesSerializer()
            )

            val response = Amplify.API.query(request, apiName)
            // As in the other throwing methods, only the first error's message survives. An empty
            // error list gives an Exception with a null message.
            if (response.hasErrors()) {
                throw Exception(response.errors.firstOrNull()?.message)
            }
            response.data.takeIf { response.hasData() }
        }
    }
}
