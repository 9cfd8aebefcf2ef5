// Stand-in for ExoPlayer 2's data sources: opens a media URI as a stream. http(s) goes through
// HttpURLConnection with the factory's request headers; file: and plain paths read the file;
// content: goes through the ContentResolver.
package com.google.android.exoplayer2.upstream

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

interface DataSource {
    fun interface Factory {
        fun open(uri: Uri): InputStream
    }

    class HttpStatusException(val responseCode: Int, uri: Uri) :
        IOException("HTTP $responseCode for $uri")
}

class DefaultHttpDataSource {
    class Factory : DataSource.Factory {
        private val requestProperties = HashMap<String, String>()

        fun setDefaultRequestProperties(defaultRequestProperties: Map<String?, String?>) = apply {
            requestProperties.clear()
            defaultRequestProperties.forEach { (name, value) ->
                if (name != null && value != null) requestProperties[name] = value
            }
        }

        override fun open(uri: Uri): InputStream {
            val connection = URL(uri.toString()).openConnection() as? HttpURLConnection
                ?: throw IOException("Not an HTTP source: $uri")
            requestProperties.forEach(connection::setRequestProperty)
            // Only codes of 400 and up fail here, as HttpStatusException; ExoPlayer's
            // DefaultHttpDataSource throws InvalidResponseCodeException for any code outside 200
            // to 299.
            if (connection.responseCode >= 400) {
                connection.disconnect()
                throw DataSource.HttpStatusException(connection.responseCode, uri)
            }
            return connection.inputStream
        }
    }
}

internal class DefaultDataSourceFactory(private val context: Context) : DataSource.Factory {
    private val http = DefaultHttpDataSource.Factory()

    override fun open(uri: Uri): InputStream = when (uri.scheme) {
        "http", "https" -> http.open(uri)
        "content" -> context.contentResolver.openInputStream(uri)
            ?: throw java.io.FileNotFoundException(uri.toString())
        else -> File(uri.path ?: uri.toString()).inputStream()
    }
}
