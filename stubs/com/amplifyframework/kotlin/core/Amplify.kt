// Stand-in for Amplify's Kotlin facade: API.query posts the GraphQL document to the configured
// endpoint and parses the one root field of `data` into the request's response type with Gson.
package com.amplifyframework.kotlin.core

import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.GraphQLResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object Amplify {
    object API {
        suspend fun <R> query(request: GraphQLRequest<R>, apiName: String? = null): GraphQLResponse<R> {
            val apis = com.amplifyframework.core.Amplify.apis
            // With no apiName this takes the first configured API, while Amplify fails when
            // several APIs are configured.
            val (endpoint, apiKey) = (if (apiName == null) apis.values.firstOrNull() else apis[apiName])
                ?: throw ApiException("No API named $apiName is configured")
            val body = try {
                val connection = URL(endpoint).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // Only API-key auth is sent; Amplify also signs requests with other auth modes
                // such as IAM or Cognito.
                apiKey?.let { connection.setRequestProperty("x-api-key", it) }
                connection.outputStream.use { it.write(request.content.toByteArray()) }
                if (connection.responseCode >= 400) throw ApiException("HTTP ${connection.responseCode} from $endpoint")
                connection.inputStream.bufferedReader().use { it.readText() }
            } catch (e: IOException) {
                throw ApiException("Request to $endpoint failed: ${e.message}", e)
            }
            val json = JsonParser.parseString(body).asJsonObject
            val errors = json.getAsJsonArray("errors")?.map {
                GraphQLResponse.Error(it.asJsonObject.get("message")?.asString ?: "")
            }.orEmpty()
            val root = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.firstOrNull()?.value
            val data: R? = root?.takeIf { !it.isJsonNull }?.let { Gson().fromJson(it, request.responseType) }
            return GraphQLResponse(data, errors)
        }
    }
}
