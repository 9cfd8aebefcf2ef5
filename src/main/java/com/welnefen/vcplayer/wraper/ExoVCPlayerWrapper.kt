/*
 * Wraps an ExoPlayer behind the VCPlayerWrapper interface and turns ExoPlayer and IMA ad callbacks
 * into calls on every registered VCPlayerEventListener. setConfig must run first. It builds the
 * player from playBuilder, wires the optional request headers and IMA ads loader into a media
 * source factory, and attaches the inner listener that forwards all player events. Media items are
 * mirrored in sourceList, and the set, add, remove and clear methods change both lists at the same
 * index so that currentSource can look up a VCSource by the player's item index. While playback
 * runs, a main-thread handler reposts a position tick that feeds onPositionChange, and subtitle
 * choices are read from the current text tracks and applied through the DefaultTrackSelector.
 */
package com.welnefen.vcplayer.wraper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.children
import com.welnefen.vcplayer.ErrorType
import com.welnefen.vcplayer.PlaybackState
import com.welnefen.vcplayer.R
import com.welnefen.vcplayer.VCConfig
import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.VCPlayerControllerView
import com.welnefen.vcplayer.VCPlayerException
import com.welnefen.vcplayer.VCPlayerView
import com.welnefen.vcplayer.VCRepeatMode
import com.welnefen.vcplayer.VCSource
import com.welnefen.vcplayer.extensions.toMediaItems
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.welnefen.vcplayer.model.Subtitles
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.video.VideoSize
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Event forwarding is done by exoPlayerListener, which setConfig registers with the player.
 */
class ExoVCPlayerWrapper(
    private val context: Context,
) : VCPlayerWrapper, Player.Listener {

    /**
     * Created on first access, which can come from view, getClientSideAdsLoader or setConfig's ad
     * view provider. Its built-in controller is switched off, so it shows no playback controls of
     * its own.
     */
    val playerView by lazy {
        StyledPlayerView(context).apply {
            setUseController(false)
        }
    }

    /**
     * Read only inside setConfig, so it must be set before setConfig to make the player pause at
     * the end of each media item. That pause is what leads to the item removal in
     * onPlayWhenReadyChanged.
     */
    var pauseEndOfMediaItem = false

    /**
     * A media source factory handed in before setConfig (the IMA plugin's) is used instead of the
     * one setConfig builds.
     */
    var mediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * Assigned only by setConfig, so every method that reads it needs setConfig to have run first.
     */
    lateinit var player: ExoPlayer

    /**
     * Holds the last speed reported to listeners. setConfig seeds it from the new player so that
     * onSpeedRateChange fires only for a real change.
     */
    private var currentSpeedRate = 1f

    /**
     * Set by addView. Its child views are registered as friendly obstructions when the ads loader
     * is fetched, so addView has to come before ads load for them to count.
     */
    private var vcPlayerView: VCPlayerView? = null
    /**
     * Built lazily and then reused by getClientSideAdsLoader. releaseAds sets it to null so the
     * next ad request builds a new one.
     */
    private var clientSideAdsLoader: ImaAdsLoader? = null

    /**
     * Seek steps are VCPlayer.DEFAULT_SEEK_INCREMENT (10 s) each way for seekBack/seekForward. The
     * true flag lets the player manage audio focus for AudioAttributes.DEFAULT. ExoPlayer.Builder
     * can build only once, so setConfig can run only once per wrapper.
     */
    var playBuilder: ExoPlayer.Builder = ExoPlayer.Builder(context)
        .setSeekBackIncrementMs(VCPlayer.DEFAULT_SEEK_INCREMENT)
        .setSeekForwardIncrementMs(
            VCPlayer.DEFAULT_SEEK_INCREMENT
        ).setAudioAttributes(
            AudioAttributes.DEFAULT,
            true
        )

    /**
     * Bound to the main looper, so progress ticks and their onPositionChange calls run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val updateProgressRunnable = Runnable {
        updateProgress()
    }

    /**
     * A copy-on-write list lets a listener add or remove listeners from inside a callback without
     * a ConcurrentModificationException during the forEach loops.
     */
    override val listeners = CopyOnWriteArrayList<VCPlayerEventListener>()
    /**
     * Kept index-aligned with the player's media items. Every change must go through setSource,
     * addSource, removeSource or clearSource, which update both lists together.
     */
    private var sourceList = mutableListOf<VCSource>()

    /**
     * Cached values for live, duration and mute, so listeners hear onLive, onDurationChange and
     * onMuted only when a value changes. Duration starts as C.TIME_UNSET.
     */
    private var live = false
    private var duration = C.TIME_UNSET
    private var mute = false

    /**
     * Filled by setConfig from the IMA config and handed to the ads loader builder when the loader
     * is first created.
     */
    private val companionAdsSlot = arrayListOf<CompanionAdSlot>()
    /**
     * Created in setConfig and passed to the builder. The subtitle methods change its parameters
     * to enable, disable or steer text tracks.
     */
    private lateinit var trackSelector: DefaultTrackSelector

    /**
     * Display label for the off entry that getSubtitles puts first in the list.
     */
    private val offSubtitles: String = context.getString(R.string.text_off_subtitle)


    /**
     * Filled by getSubtitles. It stays empty until a text track with both a language and a label
     * is found, and then holds the off entry followed by the found tracks.
     */
    override var subtitlesList: List<Subtitles> = emptyList()

    companion object {
        // Language key of the off entry. selectSubtitles treats this value as a request to disable
        // text rather than as a language code.
        const val TURN_OFF_SUBTITLE = "off"
    }

    override var wrapperType: String = "exoplayer"

    /**
     * Listeners get onFullscreen only when the value actually flips, so setting the same value
     * twice fires nothing.
     */
    override var isFullscreen = false
        set(value) {
            val lastValue = field
            field = value
            if (value != lastValue) {
                listeners.forEach {
                    it.onFullscreen(value)
                }
            }
        }

    private val exoPlayerListener = object : Player.Listener {

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {
            super.onAudioSessionIdChanged(audioSessionId)
        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            super.onAudioAttributesChanged(audioAttributes)
        }

        // Every change reports onVolumeChange, but onMuted fires only when crossing to or from
        // zero. For example, going from 1.0 to 0 sends onMuted(true), while going from 0.5 to 0.3
        // sends only the volume.
        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            val isMuted = volume == 0f
            listeners.forEach { it.onVolumeChange(volume) }
            if (mute != isMuted) {
                mute = isMuted
                listeners.forEach {
                    it.onMuted(isMuted)
                }
            }
        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
            super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
        }


        override fun onCues(cueGroup: CueGroup) {
            super.onCues(cueGroup)
        }

        override fun onMetadata(metadata: Metadata) {
            super.onMetadata(metadata)
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            super.onDeviceInfoChanged(deviceInfo)
        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            super.onDeviceVolumeChanged(volume, muted)
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)

            // Returns early if player is not yet assigned, since reading isCurrentMediaItemLive on
            // an uninitialized lateinit property would throw.
            if (!::player.isInitialized) return

            // onLive fires only when the current item's live flag differs from the cached one, for
            // example when the playlist moves from an on-demand item to a live stream.
            if (live != player.isCurrentMediaItemLive) {
                live = player.isCurrentMediaItemLive
                listeners.forEach {
                    it.onLive(player.isCurrentMediaItemLive)
                }
            }
            listeners.forEach { it.onTimelineChanged(timeline, reason) }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            listeners.forEach { it.onMediaItemTransition(mediaItem, reason) }
        }

        override fun onTracksChanged(tracks: Tracks) {
            super.onTracksChanged(tracks)

        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            super.onTrackSelectionParametersChanged(parameters)
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onMediaMetadataChanged(mediaMetadata)
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onPlaylistMetadataChanged(mediaMetadata)
        }

        // Each listener gets the content buffered position only when loading stops. The duration
        // check runs on every loading change, and it reports once the player's duration moves away
        // from the cached value, such as from C.TIME_UNSET to a known length.
        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            listeners.forEach {
                if (!isLoading) {
                    it.onPositionBufferedChange(player.contentBufferedPosition)
                }
            }
            if (duration != player.duration) {
                duration = player.duration
                listeners.forEach {
                    it.onDurationChange(player.duration)
                }
            }
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            super.onAvailableCommandsChanged(availableCommands)
        }

        // Maps ExoPlayer's four states onto PlaybackState one to one. STATE_ENDED also sends
        // onEnded after every listener has seen the state change.
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    listeners.forEach { it.onPlaybackStateChanged(PlaybackState.STATE_BUFFERING) }
                }
                Player.STATE_IDLE -> {
                    listeners.forEach { it.onPlaybackStateChanged(PlaybackState.STATE_IDLE) }
                }
                Player.STATE_ENDED -> {
                    listeners.forEach { it.onPlaybackStateChanged(PlaybackState.STATE_ENDED) }
                    listeners.forEach {
                        it.onEnded()
                    }
                }
                Player.STATE_READY -> {
                    listeners.forEach { it.onPlaybackStateChanged(PlaybackState.STATE_READY) }
                }
            }
        }

        // Listeners see the play-when-ready change before the finished item is removed.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            listeners.forEach { it.onPlayWhenReadyChanged(playWhenReady, reason) }
            // Paused at the end of a media item: drop the finished item
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                // Removes at the player's current index from both sourceList and the player, so
                // the two stay aligned. This is reached only when pauseEndOfMediaItem was set
                // before setConfig.
                removeSource(player.currentMediaItemIndex)
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        }

        // Starting playback starts the UPDATE_INTERVAL_MS position ticks, and any stop cancels
        // them, so ticks run only while playing.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) updateProgress() else handler.removeCallbacks(updateProgressRunnable)
            listeners.forEach {
                it.onPlaying(isPlaying)
                if (isPlaying) it.onPlay() else it.onPause()
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            super.onRepeatModeChanged(repeatMode)
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            super.onShuffleModeEnabledChanged(shuffleModeEnabled)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            when (error.errorCode) {
                // A live stream that fell behind its window is recovered in place by seeking to
                // the default position and preparing again, without calling onError on listeners.
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                    player.seekToDefaultPosition()
                    player.prepare()
                }

                else -> {
                    // Buckets errors by ExoPlayer's code ranges: 1xxx miscellaneous, 2xxx
                    // input/output, and 3xxx to 6xxx parsing, decoding, audio and DRM. For
                    // example, a code of 2001 becomes NETWORK and 4001 becomes PLAYBACK.
                    val errorType = when (error.errorCode) {
                        in 1000..1999 -> ErrorType.UNKNOWN
                        in 2000..2999 -> ErrorType.NETWORK
                        in 3000..6999 -> ErrorType.PLAYBACK
                        else -> ErrorType.UNKNOWN
                    }
                    // The exception carries the type's title, ExoPlayer's message, the numeric
                    // code and the original PlaybackException, so listeners can still inspect the
                    // source error.
                    val vcPlayerException = when (errorType) {
                        ErrorType.UNKNOWN,
                        ErrorType.PLAYBACK,
                        ErrorType.NETWORK -> {
                            VCPlayerException(
                                errorType.title,
                                error.message,
                                error.errorCode,
                                error,
                                errorType
                            )
                        }
                        ErrorType.CUSTOM -> {
                            VCPlayerException(
                                errorCode = error.errorCode,
                                exception = error,
                                errorType = errorType
                            )
                        }
                    }
                    listeners.forEach {
                        it.onError(vcPlayerException)
                    }
                }
            }
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            super.onPlayerErrorChanged(error)
        }

        // Every discontinuity is reported as onSeek with the new position, before the raw callback
        // is forwarded. This includes automatic moves to the next item, ad transitions and user
        // seeks.
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            listeners.forEach {
                it.onSeek(newPosition.positionMs)
            }
            listeners.forEach {
                it.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            super.onPlaybackParametersChanged(playbackParameters)
            // Compares against the cached rate so that repeated parameter callbacks with the same
            // speed, such as a pitch-only change, send no onSpeedRateChange.
            if (currentSpeedRate != playbackParameters.speed) {
                currentSpeedRate = playbackParameters.speed
                listeners.forEach {
                    it.onSpeedRateChange(playbackParameters.speed)
                }
            }
        }

        // Reports the new seek-back increment through onSeek. The forward variant below does the
        // same with its own increment.
        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            super.onSeekBackIncrementChanged(seekBackIncrementMs)
            listeners.forEach {
                it.onSeek(seekBackIncrementMs)
            }
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            listeners.forEach {
                it.onSeek(seekForwardIncrementMs)
            }
        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
            super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
        }

    }

    /**
     * Cancels any pending tick before posting, so calls from onIsPlayingChanged and from the
     * runnable never stack into two loops. Once isPlaying turns false, no new tick is posted.
     */
    private fun updateProgress() {
        handler.removeCallbacks(updateProgressRunnable)
        listeners.forEach { it.onPositionChange(player.currentPosition) }
        if (player.isPlaying) {
            handler.postDelayed(
                updateProgressRunnable,
                VCPlayerControllerView.UPDATE_INTERVAL_MS
            )
        }
    }

    /**
     * Returns one shared ImaAdsLoader, building it on the first call with handlers that fan IMA
     * errors and events out to listeners. Each call also registers the VCPlayerView children as
     * friendly obstructions and attaches the current player.
     */
    private fun getClientSideAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        if (clientSideAdsLoader == null) {
            clientSideAdsLoader = ImaAdsLoader.Builder(context).apply {
                // Ad errors reach listeners only as the IMA numeric error code.
                setAdErrorListener {
                    listeners.forEach { listener ->
                        listener.onErrorAd(it.error.errorCodeNumber)
                    }
                }
                // Each listed event type gets its own listener callback. Afterwards, every event,
                // listed or not, also goes to onAdEvent.
                setAdEventListener { adEvent ->
                    when (adEvent.type) {
                        AdEvent.AdEventType.CLICKED -> {
                            listeners.forEach { listener ->
                                listener.onClicked()
                            }
                        }
                        AdEvent.AdEventType.CUEPOINTS_CHANGED -> {
                            listeners.forEach { listener ->
                                listener.onCuePointsChanged()
                            }
                        }
                        AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                            listeners.forEach { listener ->
                                listener.onContentPauseRequested()
                            }
                        }
                        AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                            listeners.forEach { listener ->
                                listener.onContentResumeRequested()
                            }
                        }
                        AdEvent.AdEventType.FIRST_QUARTILE -> {
                            listeners.forEach { listener ->
                                listener.onFirstQuartile()
                            }
                        }
                        AdEvent.AdEventType.MIDPOINT -> {
                            listeners.forEach { listener ->
                                listener.onMidPoint()
                            }
                        }
                        AdEvent.AdEventType.THIRD_QUARTILE -> {
                            listeners.forEach { listener ->
                                listener.onThirdQuartile()
                            }
                        }
                        AdEvent.AdEventType.LOG -> {
                            listeners.forEach { listener ->
                                listener.onLog()
                            }
                        }
                        AdEvent.AdEventType.LOADED -> {
                            listeners.forEach { listener ->
                                listener.onAdLoaded()
                            }
                        }
                        AdEvent.AdEventType.STARTED -> {
                            listeners.forEach { listener ->
                                listener.onAdStarted(adEvent.ad.adId)
                            }
                        }
                        AdEvent.AdEventType.PAUSED -> {
                            listeners.forEach { listener ->
                                listener.onAdPause()
                            }
                        }
                        AdEvent.AdEventType.RESUMED -> {
                            listeners.forEach { listener ->
                                listener.onAdResumed()
                            }
                        }
                        AdEvent.AdEventType.COMPLETED -> {
                            listeners.forEach { listener ->
                                listener.onAdCompleted()
                            }
                        }
                        AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                            listeners.forEach { listener ->
                                listener.onAllAdsCompleted()
                            }
                        }
                        AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> {
                            listeners.forEach { listener ->
                                listener.onSkippableStateChanged()
                            }
                        }
                        AdEvent.AdEventType.SKIPPED -> {
                            listeners.forEach { listener ->
                                listener.onAdSkipped()
                            }
                        }
                        AdEvent.AdEventType.TAPPED -> {
                            listeners.forEach { listener ->
                                listener.onAdTapped()
                            }
                        }
                        AdEvent.AdEventType.ICON_TAPPED -> {
                            listeners.forEach { listener ->
                                listener.onAdIconTapped()
                            }
                        }
                        AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> {
                            listeners.forEach { listener ->
                                listener.onIconFallbackImageClosed()
                            }
                        }
                        AdEvent.AdEventType.AD_PROGRESS -> {
                            listeners.forEach { listener ->
                                listener.onAdProgress()
                            }
                        }
                        AdEvent.AdEventType.AD_BUFFERING -> {
                            listeners.forEach { listener ->
                                listener.onAdBuffering()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_STARTED -> {
                            listeners.forEach { listener ->
                                listener.onAdBreakStarted()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_READY -> {
                            listeners.forEach { listener ->
                                listener.onAdBreakReady()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_ENDED -> {
                            listeners.forEach { listener ->
                                listener.onAdBreakEnded()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                            listeners.forEach { listener ->
                                listener.onAdBreakFetchError()
                            }
                        }
                        AdEvent.AdEventType.AD_PERIOD_STARTED -> {
                            listeners.forEach { listener ->
                                listener.onAdPeriodStarted()
                            }
                        }
                        AdEvent.AdEventType.AD_PERIOD_ENDED -> {
                            listeners.forEach { listener ->
                                listener.onAdPeriodEnded()
                            }
                        }
                    }
                    listeners.forEach { listener ->
                        listener.onAdEvent(adEvent)
                    }
                }
                // Lets an ad group scheduled before a non-zero start position still play when
                // playback begins later in the content.
                setPlayAdBeforeStartPosition(true)
                setCompanionAdSlots(companionAdsSlot)
            }.build()
        }
        // Runs on every call, so each ad request registers the current children again. Views added
        // to VCPlayerView after the last call are not registered until the next one.
        vcPlayerView?.children?.forEach { obstructionView ->
            val friendlyObstruction: FriendlyObstruction =
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    obstructionView,
                    FriendlyObstructionPurpose.NOT_VISIBLE, "This overlay is transparent and " +
                            "does " +
                            "not impact view ability."
                )
            clientSideAdsLoader?.adDisplayContainer?.registerFriendlyObstruction(
                friendlyObstruction
            )
        }
        playerView.setControllerHideDuringAds(true)
        // Attaching here covers a loader that is created after setConfig has already built the
        // player.
        clientSideAdsLoader?.setPlayer(player)
        return clientSideAdsLoader
    }

    /**
     * Must be called once, before any method that touches the player. It builds the player and
     * applies the repeat, mute and autoplay settings from the config.
     */
    override fun setConfig(config: VCConfig) {
        playBuilder.setPauseAtEndOfMediaItems(pauseEndOfMediaItem)
        // An HTTP data source factory is made only when the config carries headers, and it sends
        // them with every request. Otherwise the context-based factory with default data sources
        // is used.
        val httpDataSourceFactory =
            config.vcHeader?.header?.let { header ->
                DefaultHttpDataSource.Factory().setDefaultRequestProperties(header)
            }
        val mediaSourceFactory =
            if (httpDataSourceFactory != null) DefaultMediaSourceFactory(
                httpDataSourceFactory
            ) else DefaultMediaSourceFactory(context)
        // With IMA ads configured, ad loading is deferred: the provider calls
        // getClientSideAdsLoader only when a media item with an ads configuration is prepared, and
        // playerView hosts the ad overlay.
        config.adsIma?.let { ads ->
            ads.companionAdSlot?.let {
                companionAdsSlot.add(it)
            }

            mediaSourceFactory.setAdsLoaderProvider { adsConfiguration ->
                getClientSideAdsLoader(
                    adsConfiguration
                )
            }

            mediaSourceFactory.setAdViewProvider(playerView)
        }

        trackSelector = DefaultTrackSelector(context)


        // An externally supplied mediaSourceFactory wins. In that case, the local factory, with
        // its headers and ads provider, is not used by the player.
        player = playBuilder
            .setMediaSourceFactory(this.mediaSourceFactory ?: mediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build()
        // Has effect only if an ads loader already exists from an earlier getClientSideAdsLoader
        // call.
        clientSideAdsLoader?.setPlayer(player)
        playerView.player = player

        currentSpeedRate = player.playbackParameters.speed
        // ON repeats the whole playlist, ONCE repeats the current item, and OFF plays through
        // once.
        player.repeatMode = when (config.repeat) {
            VCRepeatMode.ON -> {
                Player.REPEAT_MODE_ALL
            }
            VCRepeatMode.OFF -> {
                Player.REPEAT_MODE_OFF
            }
            VCRepeatMode.ONCE -> {
                Player.REPEAT_MODE_ONE
            }
        }
        // Mute is stored as volume 0. The cached flag is set to match, so onVolumeChanged compares
        // against the configured state.
        player.volume = if (config.isMuted) 0f else 1f
        mute = config.isMuted
        player.playWhenReady = config.isAutoPlay
        // From here on, ExoPlayer events reach listeners through exoPlayerListener.
        player.addListener(exoPlayerListener)
    }

    override val view: View
        get() = playerView

    /**
     * Indexes PlaybackState.values() with the ExoPlayer state minus one, since STATE_IDLE to
     * STATE_ENDED run from 1 to 4. PlaybackState must keep four matching entries in that order;
     * for example, STATE_READY (3) reads entry 2.
     */
    override val playbackState: PlaybackState
        get() = PlaybackState.values()[player.playbackState - 1]

    /**
     * Only stores the view. Its children are used as friendly obstructions the next time the ads
     * loader is fetched.
     */
    override fun addView(view: VCPlayerView) {
        vcPlayerView = view
    }

    override fun currentTimeline(): Timeline {
        return player.currentTimeline
    }

    override fun currentPeriodIndex(): Int {
        return player.currentPeriodIndex
    }

    override fun currentAdGroupIndex(): Int {
        return player.currentAdGroupIndex
    }

    override fun views(): View? {
        return playerView.videoSurfaceView
    }

    /**
     * Releases the IMA loader and clears the ad overlay. Setting the field to null makes the next
     * ad request build a fresh loader with the same handlers and companion slots.
     */
    override fun releaseAds() {
        if (clientSideAdsLoader != null) {
            clientSideAdsLoader?.release()
            clientSideAdsLoader = null
            playerView.adViewGroup.removeAllViews()
        }
    }

    override val sources: List<VCSource>
        get() = sourceList

    /**
     * Replaces both lists with the given sources. The player needs load or play to prepare the new
     * items.
     */
    override fun setSource(sources: List<VCSource>) {
        sourceList = sources.toMutableList()
        player.setMediaItems(sources.toMediaItems())
    }

    override fun addSource(sources: List<VCSource>) {
        sourceList.addAll(sources)
        player.addMediaItems(sources.toMediaItems())
    }

    /**
     * Inserts at the same index in both lists; for example, inserting at index 1 into [A, B] gives
     * [A, new, B] in each.
     */
    override fun addSource(index: Int, sources: List<VCSource>) {
        sourceList.addAll(index, sources)
        player.addMediaItems(index, sources.toMediaItems())
    }

    override fun currentSourceIndex(): Int {
        return player.currentMediaItemIndex
    }

    /**
     * Returns null when the player has no current item. Otherwise it reads sourceList at the
     * player's index, which relies on the two lists staying aligned.
     */
    override fun currentSource(): VCSource? {
        return if (player.currentMediaItem != null) sourceList[currentSourceIndex()] else null
    }

    override fun clearSource() {
        sourceList.clear()
        player.clearMediaItems()
    }

    override fun load() {
        player.prepare()
    }

    /**
     * Stops ads and progress ticks before releasing the player, then empties the source list.
     */
    override fun destroy() {
        releaseAds()
        handler.removeCallbacks(updateProgressRunnable)
        player.release()
        sourceList.clear()
    }

    override fun play() {
        // Prepares first when the player is idle with items queued, such as after setSource
        // without load, or after an error has left it idle.
        if (player.playbackState == Player.STATE_IDLE && player.mediaItemCount > 0) {
            load()
        }
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun fastForward() {
        player.seekForward()
    }

    /**
     * Rebuilds the list from the current text track groups, with one entry per format that has
     * both a language and a label. For example, formats (en, "English") and (fr, no label) give
     * [off, en].
     */
    override fun getSubtitles() {
        subtitlesList = emptyList()
        val subtitles: MutableList<Subtitles> = mutableListOf(
            Subtitles(TURN_OFF_SUBTITLE, offSubtitles)
        )

        player.currentTracks.groups.filter {
            it.type == C.TRACK_TYPE_TEXT
        }.forEach { group ->
            val mediaTrackGroup = group.mediaTrackGroup
            for (x in 0 until mediaTrackGroup.length) {
                val language = mediaTrackGroup.getFormat(x).language
                val name = mediaTrackGroup.getFormat(x).label
                if (!language.isNullOrEmpty() && !name.isNullOrEmpty()) {
                    subtitles.add(Subtitles(language, name))
                    // Assigned only after an addition, so if no format qualifies the list stays
                    // empty instead of holding only the off entry.
                    subtitlesList = subtitles.toList()
                }
            }
        }
    }

    /**
     * True only when at least one real track sits next to the off entry. The list is either empty
     * or has two or more entries, so size > 1 decides it.
     */
    override fun hasSubtitle(): Boolean {
        return subtitlesList.isNotEmpty() && subtitlesList.size > 1
    }

    /**
     * Any value other than TURN_OFF_SUBTITLE is used as a preferred text language, and the track
     * selector picks a matching text track.
     */
    override fun selectSubtitles(language: String) {
        if (language == TURN_OFF_SUBTITLE) {
            turnOffSubtitle()
        } else {
            // Renderer index 2 is the text renderer
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .apply {
                        // Re-enables the text renderer so that a choice made after turnOffSubtitle
                        // takes effect.
                        setRendererDisabled(2, false)
                        setPreferredTextLanguage(language)
                    }
            )
        }
    }


    /**
     * Disables the text renderer and leaves the preferred language in the parameters, so it is
     * still set for the next selectSubtitles.
     */
    override fun turnOffSubtitle() {
        trackSelector.setParameters(
            trackSelector.buildUponParameters().apply {
                setRendererDisabled(2, true)
            }
        )
    }


    override fun rewind() {
        player.seekBack()
    }

    override val isPlayingAd: Boolean
        get() = player.isPlayingAd

    override val isLive: Boolean
        get() = player.isCurrentMediaItemLive

    override val isPlaying: Boolean
        get() = player.isPlaying

    override val isEnded: Boolean
        get() = player.playbackState == Player.STATE_ENDED

    override fun enterFullscreen() {
        if (isFullscreen.not())
            isFullscreen = true
    }

    override fun exitFullscreen() {
        if (isFullscreen)
            isFullscreen = false
    }

    override fun duration(): Long {
        return player.duration
    }

    override fun currentPosition(): Long {
        return player.currentPosition
    }

    override fun bufferedPosition(): Long {
        return player.contentBufferedPosition
    }

    override var volume: Float
        get() = player.volume
        set(volume) {
            player.volume = volume
        }

    /**
     * Muted is derived from the volume. Unmuting always sets volume 1 rather than the earlier
     * level; for example, 0.4, then mute, then unmute gives 1.0.
     */
    override var muted: Boolean
        get() = player.volume == 0f
        set(muted) {
            player.volume = if (muted) 0f else 1f
        }


    override fun seekToDefaultPosition() {
        player.seekToDefaultPosition()
    }

    override fun seek(position: Long) {
        player.seekTo(position)
    }

    override var speedRate: Float
        get() = player.playbackParameters.speed
        set(speed) {
            player.setPlaybackSpeed(speed)
        }

    /**
     * setPadding takes pixels, so these insets are not scaled to screen density. The subtitle view
     * follows the user's system caption style and text size.
     */
    override fun applySubtitleStyle() {
        playerView.subtitleView?.setUserDefaultStyle()
        playerView.subtitleView?.setUserDefaultTextSize()
        playerView.subtitleView?.setPadding(32, 0, 32, 100)
    }

    /**
     * Same as applySubtitleStyle, but lifts the subtitles higher with a 130 px bottom inset.
     */
    override fun applySubtitleStyleTV() {
        playerView.subtitleView?.setUserDefaultStyle()
        playerView.subtitleView?.setUserDefaultTextSize()
        playerView.subtitleView?.setPadding(32, 0, 32, 130)
    }

    override fun addListener(listener: VCPlayerEventListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: VCPlayerEventListener) {
        listeners.remove(listener)
    }

    override fun clearListener() {
        listeners.clear()
    }

    /**
     * Removes from sourceList first, so an out-of-range index throws there before the player is
     * touched.
     */
    override fun removeSource(index: Int) {
        sourceList.removeAt(index)
        player.removeMediaItem(index)
    }
}
