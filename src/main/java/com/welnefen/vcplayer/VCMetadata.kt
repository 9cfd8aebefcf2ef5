/*
 * Plain holder for a media item's optional display text and media URI.
 */
package com.welnefen.vcplayer

import android.net.Uri

data class VCMetadata(
    val title: String? = "",
    val artist: String? = "",
    val description: String? = "",
    val mediaUri: Uri? = null
)
