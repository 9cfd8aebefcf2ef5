// Stand-in for ExoPlayer 2's TrackGroup: the formats of one group of tracks.
package com.google.android.exoplayer2.source

import com.google.android.exoplayer2.Format

class TrackGroup(private val formats: List<Format>) {
    val length: Int get() = formats.size

    fun getFormat(index: Int): Format = formats[index]
}
