/*
 * Retrofit interface with a single GET request that takes its full or relative URL from the
 * argument.
 */
package com.welnefen.sdui.core.data.datasource.remote

import com.welnefen.sdui.core.data.models.sdui.component.Component

import retrofit2.http.GET
import retrofit2.http.Url

interface SduiService {

    @GET
    suspend fun getSdui(@Url url: String): Component
}
