/*
 * One playable entry: stream URL, optional ad tag URL and metadata.
 */
package com.welnefen.vcplayer

data class VCSource(
    val url: String,
    val adTagUrl: String? = null,
    val metadata: VCMetadata? = null
)
