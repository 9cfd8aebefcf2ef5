/*
 * Declares the contract that a video player backend fulfils, so callers can drive playback,
 * sources, subtitles, fullscreen and listeners without depending on one engine. Most members are
 * abstract. The subtitle helpers, addView and releaseAds default to doing nothing. The timeline
 * call defaults to throwing, and the period and ad-group indices default to -1, so only a backend
 * that overrides them supports those features.
 */
package com.welnefen.vcplayer.wraper

import android.view.View
import com.welnefen.vcplayer.PlaybackState
import com.welnefen.vcplayer.VCConfig
import com.welnefen.vcplayer.VCPlayerView
import com.welnefen.vcplayer.VCSource
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.welnefen.vcplayer.model.Subtitles
import com.google.android.exoplayer2.Timeline
import java.util.concurrent.CopyOnWriteArrayList

interface VCPlayerWrapper {

    var wrapperType: String

    val view: View
    fun views(): View?

    val isEnded: Boolean
    val isPlaying: Boolean
    val isLive: Boolean
    val isPlayingAd: Boolean

    val playbackState: PlaybackState

    /**
     * A copy-on-write list lets listeners be added or removed while events are being dispatched,
     * because iteration walks a snapshot.
     */
    val listeners: CopyOnWriteArrayList<VCPlayerEventListener>

    fun addListener(listener: VCPlayerEventListener)
    fun clearListener()
    fun removeListener(listener: VCPlayerEventListener)

    fun setConfig(config: VCConfig)

    var isFullscreen: Boolean

    fun setSource(sources: List<VCSource>)
    fun addSource(sources: List<VCSource>)
    fun addSource(index: Int, sources: List<VCSource>)
    fun removeSource(index: Int)

    fun clearSource()

    val sources: List<VCSource>
    var volume: Float
    var muted: Boolean
    var speedRate: Float

    var subtitlesList: List<Subtitles>

    fun getSubtitlesList(subtitles: List<Subtitles>) {}

    fun selectSubtitles(language: String) {}
    fun turnOffSubtitle() {}
    fun addView(view: VCPlayerView) {}
    fun getSubtitles() {}

    fun applySubtitleStyle()
    fun applySubtitleStyleTV()


    fun currentSource(): VCSource?

    fun currentSourceIndex(): Int

    // Only the ExoPlayer-based wrapper exposes a timeline
    fun currentTimeline(): Timeline {
        // Unless a backend overrides this, every call throws.
        throw IllegalAccessException("support exoplayer only")
    }

    fun currentPeriodIndex(): Int {
        // -1 signals that this backend reports no period index.
        return -1
    }

    fun currentAdGroupIndex(): Int {
        return -1
    }

    fun play()

    fun load()

    fun pause()

    fun rewind()
    fun fastForward()
    fun seek(position: Long)
    fun seekToDefaultPosition()

    fun duration(): Long
    fun currentPosition(): Long
    fun bufferedPosition(): Long

    fun enterFullscreen()
    fun exitFullscreen()

    fun destroy()

    fun hasSubtitle(): Boolean

    fun releaseAds() {}
}
