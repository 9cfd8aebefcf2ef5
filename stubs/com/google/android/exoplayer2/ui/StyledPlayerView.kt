// Stand-in for ExoPlayer 2's StyledPlayerView: a FrameLayout holding a surface placeholder (nothing
// is decoded or drawn into it), a subtitle view and the ad overlay group. It has no controller of
// its own, so setUseController only records the choice.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

interface AdViewProvider {
    val adViewGroup: ViewGroup
}

class SubtitleView(context: Context) : FrameLayout(context) {
    /** The stand-in renders no captions, so there is no caption style to apply. */
    fun setUserDefaultStyle() {}

    fun setUserDefaultTextSize() {}
}

class StyledPlayerView(context: Context) : FrameLayout(context), AdViewProvider {
    private var useController = true
    private var controllerHideDuringAds = true
    var player: Player? = null

    val videoSurfaceView: View? = View(context).apply { setBackgroundColor(Color.BLACK) }
    val subtitleView: SubtitleView? = SubtitleView(context)
    override val adViewGroup = FrameLayout(context)

    init {
        listOf(videoSurfaceView, subtitleView, adViewGroup).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setUseController(useController: Boolean) {
        this.useController = useController
    }

    fun setControllerHideDuringAds(hide: Boolean) {
        controllerHideDuringAds = hide
    }
}
