/*
 * VCPlayer passes playback, source, volume, subtitle, fullscreen and ad queries straight through
 * to a VCPlayerWrapper and keeps only its own plugin list and config. Plugins are collected first,
 * then init registers each one with the player and wrapper, hands the config to the wrapper, and
 * finally calls setup on each, so setup sees a configured wrapper. Listeners live on the wrapper,
 * and destroy and controller visibility changes are fanned out to them from here. The nested
 * Builder gathers the wrapper, plugins, listeners and config, attaches them to a new player and
 * calls init.
 */
package com.welnefen.vcplayer

import android.content.Context
import android.view.View
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.welnefen.vcplayer.model.Subtitles
import com.welnefen.vcplayer.plugin.PluginType
import com.welnefen.vcplayer.plugin.VCPlayerPlugin
import com.welnefen.vcplayer.wraper.ExoVCPlayerWrapper
import com.welnefen.vcplayer.wraper.VCPlayerWrapper
import com.google.android.exoplayer2.Timeline
import java.util.concurrent.CopyOnWriteArrayList

class VCPlayer(val context: Context, private val playerWrapper: VCPlayerWrapper) {
    var playerView: VCPlayerView? = null
    /**
     * Only plugins present in this list when init runs get register and setup calls, because init
     * is the only place that walks it.
     */
    private val plugins = ArrayList<VCPlayerPlugin>()
    private var config: VCConfig? = null

    /**
     * Registration of every plugin finishes before the wrapper receives the config, and setup runs
     * only after that, so a plugin's setup can rely on both having happened.
     */
    fun init(config: VCConfig = VCConfig()) {
        this.config = config

        for (plugin in plugins) {
            plugin.register(this, playerWrapper)
        }

        playerWrapper.setConfig(config)

        for (plugin in plugins) {
            plugin.setup()
        }
    }

    val wrapperType: String get() = playerWrapper.wrapperType

    fun getSources(): List<VCSource> = playerWrapper.sources

    private fun releaseAds() {
        playerWrapper.releaseAds()
    }

    /**
     * Unlike the list overload, this single-source form releases the wrapper's ads before
     * replacing the sources.
     */
    fun setSource(source: VCSource) {
        releaseAds()
        setSource(listOf(source))
    }

    fun setSource(sources: List<VCSource>) {
        playerWrapper.setSource(sources)
    }

    /**
     * Single-item overloads wrap the source in a one-element list and reuse the list form.
     */
    fun addSource(source: VCSource) {
        addSource(listOf(source))
    }

    fun addSource(sources: List<VCSource>) {
        playerWrapper.addSource(sources)
    }

    fun addSource(index: Int, source: VCSource) {
        addSource(index, listOf(source))
    }

    fun addSource(index: Int, sources: List<VCSource>) {
        playerWrapper.addSource(index, sources)
    }

    fun removeSource(index: Int) {
        playerWrapper.removeSource(index)
    }

    fun clearSource() {
        playerWrapper.clearSource()
    }

    fun currentSourceIndex(): Int = playerWrapper.currentSourceIndex()

    fun currentSource(): VCSource? = playerWrapper.currentSource()

    fun load() {
        playerWrapper.load()
    }

    fun play() {
        playerWrapper.play()
    }

    fun pause() {
        playerWrapper.pause()
    }

    fun fastForward() {
        playerWrapper.fastForward()
    }

    fun rewind() {
        playerWrapper.rewind()
    }

    fun duration(): Long = playerWrapper.duration()

    fun currentPosition(): Long = playerWrapper.currentPosition()

    fun bufferedPosition(): Long = playerWrapper.bufferedPosition()
    fun getVolume(): Float {
        return playerWrapper.volume
    }

    fun setVolume(level: Float) {
        playerWrapper.volume = level
    }

    fun getMute(): Boolean {
        return playerWrapper.muted
    }

    fun setMute(isMute: Boolean) {
        playerWrapper.muted = isMute
    }

    fun seek(position: Long) {
        playerWrapper.seek(position)
    }

    fun seekToDefaultPosition() {
        playerWrapper.seekToDefaultPosition()
    }

    var speedRate: Float
        get() = playerWrapper.speedRate
        set(value) {
            playerWrapper.speedRate = value
        }

    fun addListener(listener: VCPlayerEventListener) {
        playerWrapper.addListener(listener)
    }

    fun removeListener(listener: VCPlayerEventListener) {
        playerWrapper.removeListener(listener)
    }

    fun clearListener() {
        playerWrapper.clearListener()
    }

    val view: View get() = playerWrapper.view

    fun getSurfaceView(): View? = playerWrapper.views()

    /**
     * Listeners are told about destruction while the wrapper is still alive, and only then is the
     * wrapper destroyed.
     */
    fun destroy() {
        for (listener in playerWrapper.listeners) {
            listener.onVCPlayerDestroy()
        }
        playerWrapper.destroy()
    }

    val isPlaying: Boolean get() = playerWrapper.isPlaying

    fun isSubtitlesList(): List<Subtitles> = playerWrapper.subtitlesList

    val isPlayingAd: Boolean get() = playerWrapper.isPlayingAd

    fun enterFullscreen() {
        playerWrapper.enterFullscreen()
    }

    fun exitFullscreen() {
        playerWrapper.exitFullscreen()
    }

    val isFullscreen: Boolean get() = playerWrapper.isFullscreen

    val isLive: Boolean get() = playerWrapper.isLive

    val playbackState: PlaybackState get() = playerWrapper.playbackState

    fun getCurrentTimeline(): Timeline = playerWrapper.currentTimeline()

    fun getCurrentPeriodIndex(): Int = playerWrapper.currentPeriodIndex()

    fun getCurrentAdGroupIndex(): Int = playerWrapper.currentAdGroupIndex()

    /**
     * Hands the current playerView to the wrapper; nothing is handed while it was never assigned.
     */
    fun setObstructionView() {
        playerView?.let(playerWrapper::addView)
    }

    fun addPlugin(plugin: VCPlayerPlugin) {
        plugins.add(plugin)
    }

    /**
     * Returns false when no plugins have been added, since any is false on an empty list.
     */
    fun hasCapturePlugin(): Boolean {
        return plugins.any {
            it.pluginType == PluginType.CAPTURE
        }
    }

    /**
     * Returns the backing list itself, so adding to it before init has the same effect as
     * addPlugin.
     */
    val plugin: ArrayList<VCPlayerPlugin>
        get() = plugins

    /**
     * Visibility is forwarded to every listener currently held by the wrapper, and nothing is
     * stored here.
     */
    fun onControllerViewChange(visibility: Boolean) {
        for (listener in playerWrapper.listeners) {
            listener.onShowControl(visibility)
        }
    }

    fun applySubtitleStyle() {
        playerWrapper.applySubtitleStyle()
    }

    fun applySubtitleStyleTV() {
        playerWrapper.applySubtitleStyleTV()
    }

    fun getSubtitles() {
        playerWrapper.getSubtitles()
    }

    fun selectSubtitles(language: String) {
        playerWrapper.selectSubtitles(language)
    }

    fun turnOffSubtitle() {
        playerWrapper.turnOffSubtitle()
    }

    /**
     * Collects the pieces for a VCPlayer, and build wires them together in a fixed order.
     */
    class Builder(private val context: Context) {
        private var playerWrapper: VCPlayerWrapper? = null
        private val plugins = ArrayList<VCPlayerPlugin>()
        private var config: VCConfig = VCConfig()
        /**
         * A CopyOnWriteArrayList allows the list to be iterated in build while other calls add to
         * it without a concurrent modification error.
         */
        private val listeners = CopyOnWriteArrayList<VCPlayerEventListener>()

        fun setPlayWrapper(playerWrapper: VCPlayerWrapper): Builder {
            this.playerWrapper = playerWrapper
            return this
        }

        fun addPlugin(plugin: VCPlayerPlugin): Builder {
            plugins.add(plugin)
            return this
        }

        fun setConfig(config: VCConfig): Builder {
            this.config = config
            return this
        }

        fun addListener(listener: VCPlayerEventListener): Builder {
            listeners.add(listener)
            return this
        }

        fun build(): VCPlayer {
            // Falls back to the ExoPlayer wrapper and keeps it for later builds
            if (playerWrapper == null) {
                playerWrapper = ExoVCPlayerWrapper(context)
            }

            // The wrapper field is non-null at this point, and a second build on the same Builder
            // hands the same wrapper instance to another player.
            val player = VCPlayer(
                context,
                requireNotNull(this.playerWrapper)
            )

            // Plugins are attached before init so that init registers and sets up each of them.
            for (plugin in plugins) {
                player.addPlugin(plugin)
            }

            // Listeners are put on the wrapper before init, so they are already in place when
            // plugins register and set up.
            for (listener in listeners) {
                player.addListener(listener)
            }

            player.init(config)

            return player
        }
    }

    companion object {
        const val DEFAULT_SEEK_INCREMENT = 10000L
    }
}
