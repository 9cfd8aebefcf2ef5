// Stand-in for ExoPlayer 2's VideoSize (listener signatures only; nothing is decoded).
package com.google.android.exoplayer2.video

class VideoSize(val width: Int, val height: Int)
