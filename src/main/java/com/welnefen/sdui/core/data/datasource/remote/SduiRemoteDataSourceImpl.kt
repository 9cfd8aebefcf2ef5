/*
 * Fetches a Component over HTTP and parses it on the injected dispatcher. Each call builds a new
 * Retrofit client that uses the shared Moshi converter.
 */
package com.welnefen.sdui.core.data.datasource.remote

import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.utils.MoshiUtil

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class SduiRemoteDataSourceImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : SduiRemoteDataSource {

    override suspend fun getSdui(url: String): Component = withContext(ioDispatcher) {
        // Relative urls resolve against the base URL. Network and parse errors propagate to the
        // caller.
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(MoshiUtil.getMoshi()))
            .baseUrl("https://your.api.url/") // TODO: Paste your api url
            .build()
            .create(SduiService::class.java)
            .getSdui(url)
    }
}
