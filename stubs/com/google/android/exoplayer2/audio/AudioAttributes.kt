// Stand-in for ExoPlayer 2's AudioAttributes: the stand-in player plays no sound.
package com.google.android.exoplayer2.audio

class AudioAttributes private constructor() {
    companion object {
        @JvmField
        val DEFAULT = AudioAttributes()
    }
}
