// Stand-in for the Amplify client (com.amplifyframework), whose AppSync service can't be had:
// configure reads the app's res/raw/amplifyconfiguration.json (the GraphQL endpoint of each API),
// and the Kotlin facade's API.query posts a request to that endpoint over HTTP.
package com.amplifyframework.core

import android.content.Context
import org.json.JSONObject

object Amplify {
    /** Each configured API's GraphQL endpoint and API key, by API name. */
    internal val apis = LinkedHashMap<String, Pair<String, String?>>()

    @JvmStatic
    fun configure(context: Context) {
        val id = context.resources.getIdentifier("amplifyconfiguration", "raw", context.packageName)
        val text = context.resources.openRawResource(id).bufferedReader().use { it.readText() }
        val plugin = JSONObject(text).getJSONObject("api").getJSONObject("plugins").getJSONObject("awsAPIPlugin")
        // Calling again replaces the APIs; Amplify throws when configured twice.
        apis.clear()
        plugin.keys().forEach { name ->
            val api = plugin.getJSONObject(name)
            apis[name] = api.getString("endpoint") to api.optString("apiKey").ifEmpty { null }
        }
    }
}
