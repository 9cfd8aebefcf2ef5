// Stand-in for ExoPlayer 2's ExoPlayer and its builder. StandInPlayer decodes nothing: it keeps an
// in-memory playlist, reads each item's source for its length (HLS playlists: duration from
// #EXTINF, live without #EXT-X-ENDLIST, subtitle tracks from #EXT-X-MEDIA; MP4/MOV files: duration
// from the movie header box), runs a position clock on the main looper while playing, plays an ad
// break through the item's ads loader, and tells Player.Listener what a real player would.
package com.google.android.exoplayer2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import java.io.DataInputStream
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URI
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil

interface ExoPlayer : Player {
    val trackSelector: DefaultTrackSelector?

    class Builder(private val context: Context) {
        private var seekBackIncrementMs = 5_000L
        private var seekForwardIncrementMs = 15_000L
        private var pauseAtEndOfMediaItems = false
        private var mediaSourceFactory: DefaultMediaSourceFactory? = null
        private var trackSelector: DefaultTrackSelector? = null
        private var built = false

        fun setSeekBackIncrementMs(ms: Long) = apply { seekBackIncrementMs = ms }
        fun setSeekForwardIncrementMs(ms: Long) = apply { seekForwardIncrementMs = ms }
        // Ignores both arguments and returns the builder unchanged; ExoPlayer's builder applies
        // the audio attributes and, when handleAudioFocus is true, requests and releases audio
        // focus for the player.
        fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) = this
        fun setPauseAtEndOfMediaItems(pause: Boolean) = apply { pauseAtEndOfMediaItems = pause }
        fun setMediaSourceFactory(factory: DefaultMediaSourceFactory) = apply { mediaSourceFactory = factory }
        fun setTrackSelector(selector: DefaultTrackSelector) = apply { trackSelector = selector }

        fun build(): ExoPlayer {
            check(!built) { "build() has already been called" }
            built = true
            return StandInPlayer(
                seekBackIncrementMs, seekForwardIncrementMs, pauseAtEndOfMediaItems,
                mediaSourceFactory ?: DefaultMediaSourceFactory(context),
                trackSelector ?: DefaultTrackSelector(context),
            )
        }
    }
}

internal class StandInPlayer(
    private val seekBackIncrementMs: Long,
    private val seekForwardIncrementMs: Long,
    private val pauseAtEndOfMediaItems: Boolean,
    private val mediaSourceFactory: DefaultMediaSourceFactory,
    override val trackSelector: DefaultTrackSelector?,
) : ExoPlayer {
    private class Media(val durationMs: Long, val isLive: Boolean, val textFormats: List<Format>)

    private class Entry(val mediaItem: MediaItem) {
        var media: Media? = null
        var adPlayed = false
    }

    /**
     * Always the main looper; ExoPlayer uses the looper of the thread that builds it, and falls
     * back to the main looper only if that thread has none.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<Player.Listener>()
    private var entries = mutableListOf<Entry>()
    private var index = 0
    private var state = Player.STATE_IDLE
    private var speed = 1f
    private var basePosition = 0L
    private var baseTime = 0L
    private var wasPlaying = false
    private var adsLoader: AdsLoader? = null
    private var adDurationMs = C.TIME_UNSET
    private val tick = Runnable { onClockTick() }
    private val loadCurrent = Runnable { loadCurrentItem() }

    private val entry get() = entries.getOrNull(index)

    override fun addListener(listener: Player.Listener) {
        listeners += listener
    }

    private fun notify(event: (Player.Listener) -> Unit) = listeners.forEach(event)

    /** Folds the running clock into the position, applies [block], then reports a play/stop edge. */
    private inline fun change(block: () -> Unit) {
        basePosition = currentPosition
        baseTime = SystemClock.uptimeMillis()
        block()
        val playing = isPlaying
        if (playing != wasPlaying) {
            wasPlaying = playing
            notify { it.onIsPlayingChanged(playing) }
        }
        handler.removeCallbacks(tick)
        val length = if (isPlayingAd) adDurationMs else duration
        if (playing && length != C.TIME_UNSET && !isCurrentMediaItemLive) {
            val untilEnd = ceil((length - currentPosition) / speed.toDouble()).toLong().coerceAtLeast(0)
            handler.postDelayed(tick, if (isPlayingAd) minOf(untilEnd, AD_PROGRESS_INTERVAL_MS) else untilEnd)
        }
    }

    private fun setState(newState: Int) {
        if (state == newState) return
        change {
            state = newState
            notify { it.onPlaybackStateChanged(newState) }
        }
    }

    private fun onClockTick() {
        if (isPlayingAd) {
            adsLoader?.handleAdProgress(currentPosition, adDurationMs)
            if (currentPosition >= adDurationMs) endAdBreak(skipped = false) else change {}
        } else if (currentPosition >= duration) {
            if (pauseAtEndOfMediaItems) {
                change { playWhenReadyValue = false }
                notify { it.onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) }
            } else {
                advance()
            }
        }
    }

    internal fun skipAd() {
        if (isPlayingAd) endAdBreak(skipped = true)
    }

    private fun endAdBreak(skipped: Boolean) {
        val old = positionInfo()
        change {
            adDurationMs = C.TIME_UNSET
            basePosition = 0
        }
        adsLoader?.handleAdBreakEnded(skipped)
        notify { it.onPositionDiscontinuity(old, positionInfo(), DISCONTINUITY_REASON_AUTO_TRANSITION) }
    }

    private fun advance() {
        when {
            repeatMode == Player.REPEAT_MODE_ONE -> moveTo(index, MEDIA_ITEM_TRANSITION_REASON_REPEAT)
            index + 1 < entries.size -> moveTo(index + 1, MEDIA_ITEM_TRANSITION_REASON_AUTO)
            repeatMode == Player.REPEAT_MODE_ALL -> moveTo(0, MEDIA_ITEM_TRANSITION_REASON_AUTO)
            else -> setState(Player.STATE_ENDED)
        }
    }

    private fun moveTo(newIndex: Int, reason: Int) {
        val old = positionInfo()
        change {
            index = newIndex
            basePosition = 0
        }
        notify { it.onPositionDiscontinuity(old, positionInfo(), DISCONTINUITY_REASON_AUTO_TRANSITION) }
        notify { it.onMediaItemTransition(entry?.mediaItem, reason) }
        if (entry?.media == null) startLoading()
    }

    private fun positionInfo() = Player.PositionInfo(index, currentPosition)

    private fun startLoading() {
        handler.removeCallbacks(loadCurrent)
        if (entries.isEmpty()) {
            setState(Player.STATE_ENDED)
            return
        }
        setState(Player.STATE_BUFFERING)
        notify { it.onIsLoadingChanged(true) }
        handler.post(loadCurrent)
    }

    private fun loadCurrentItem() {
        val current = entry ?: return
        val media = try {
            current.media ?: load(current.mediaItem)
        } catch (error: PlaybackException) {
            setState(Player.STATE_IDLE)
            notify { it.onIsLoadingChanged(false) }
            notify { it.onPlayerErrorChanged(error) }
            notify { it.onPlayerError(error) }
            return
        }
        current.media = media
        notify { it.onTimelineChanged(currentTimeline, TIMELINE_CHANGE_REASON_SOURCE_UPDATE) }
        notify { it.onTracksChanged(currentTracks) }
        notify { it.onIsLoadingChanged(false) }
        // Only one break, before the item's content, is requested per item; ExoPlayer's IMA ads
        // loader also plays mid-roll and post-roll breaks at their cue points.
        val adBreak = if (current.adPlayed) null else requestAdBreak(current)
        current.adPlayed = true
        change { adDurationMs = adBreak ?: C.TIME_UNSET }
        setState(Player.STATE_READY)
    }

    private fun requestAdBreak(current: Entry): Long? {
        val adsConfiguration = current.mediaItem.localConfiguration?.adsConfiguration ?: return null
        adsLoader = mediaSourceFactory.adsLoaderProvider?.getAdsLoader(adsConfiguration) ?: return null
        return adsLoader?.requestAds(adsConfiguration, mediaSourceFactory.adViewProvider)
    }

    private fun load(item: MediaItem): Media {
        val uri = item.localConfiguration?.uri
            ?: throw PlaybackException("Media item has no URI", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED)
        return try {
            read(uri)
        } catch (e: NumberFormatException) {
            throw PlaybackException("Malformed playlist $uri", e, PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED)
        }
    }

    /** The source's length: from an HLS playlist, or from an MP4/MOV file's movie header; other media files are not decoded. */
    private fun read(uri: Uri): Media = try {
        mediaSourceFactory.dataSourceFactory.open(uri).buffered().use { stream ->
            stream.mark(PLAYLIST_HEADER.length)
            val head = String(stream.readNBytes(PLAYLIST_HEADER.length))
            when {
                head == PLAYLIST_HEADER -> parsePlaylist(uri, head + String(stream.readBytes()))
                uri.path.orEmpty().endsWith(".m3u8") -> throw PlaybackException(
                    "Not an HLS playlist: $uri", null, PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
                )
                else -> {
                    stream.reset()
                    Media(movieDurationMs(DataInputStream(stream)) ?: C.TIME_UNSET, false, emptyList())
                }
            }
        }
    } catch (e: IOException) {
        val code = when (e) {
            is FileNotFoundException -> PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
            is DataSource.HttpStatusException -> PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
            is ConnectException, is UnknownHostException, is SocketTimeoutException ->
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
            else -> PlaybackException.ERROR_CODE_IO_UNSPECIFIED
        }
        throw PlaybackException("Source error: ${e.message}", e, code)
    }

    /** An MP4/MOV file's duration from moov/mvhd (timescale and duration, version 0 or 1); null for other files. */
    private fun movieDurationMs(input: DataInputStream): Long? {
        var first = true
        try {
            while (true) {
                var size = input.readInt().toLong() and 0xFFFFFFFFL
                val type = String(input.readNBytes(4), Charsets.ISO_8859_1)
                if (first && type !in MOVIE_FIRST_BOXES) return null
                first = false
                var header = 8L
                if (size == 1L) {
                    size = input.readLong()
                    header = 16
                }
                when {
                    type == "moov" -> continue
                    type == "mvhd" -> {
                        val version = input.readInt() ushr 24
                        input.skipNBytes(if (version == 1) 16 else 8)
                        val timescale = input.readInt().toLong() and 0xFFFFFFFFL
                        val duration = if (version == 1) input.readLong() else input.readInt().toLong() and 0xFFFFFFFFL
                        val unknown = duration == (if (version == 1) -1L else 0xFFFFFFFFL)
                        return if (timescale == 0L || unknown) null else duration * 1000 / timescale
                    }
                    size < header -> return null
                    else -> input.skipNBytes(size - header)
                }
            }
        } catch (e: EOFException) {
            return null
        }
    }

    private fun parsePlaylist(uri: Uri, text: String): Media {
        val lines = text.lines().map(String::trim)
        val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
        if (variant >= 0) {
            val subtitles = lines.filter { it.startsWith("#EXT-X-MEDIA:") }
                .map { attributes(it) }
                .filter { it["TYPE"] == "SUBTITLES" }
                .map { Format(it["LANGUAGE"], it["NAME"]) }
            // Only the first listed variant is loaded; ExoPlayer's HLS source chooses among the
            // variants by bandwidth.
            val variantUri = Uri.parse(URI(uri.toString()).resolve(lines[variant + 1]).toString())
            val media = load(MediaItem.Builder().setUri(variantUri.toString()).build())
            return Media(media.durationMs, media.isLive, subtitles)
        }
        val seconds = lines.filter { it.startsWith("#EXTINF:") }
            .sumOf { it.removePrefix("#EXTINF:").substringBefore(',').toDouble() }
        return Media((seconds * 1000).toLong(), "#EXT-X-ENDLIST" !in lines, emptyList())
    }

    private fun attributes(line: String) = ATTRIBUTE.findAll(line.substringAfter(':'))
        .associate { it.groupValues[1] to it.groupValues[2].trim('"') }

    override fun prepare() {
        if (state == Player.STATE_IDLE) startLoading()
    }

    override fun play() {
        if (state == Player.STATE_READY && !isPlayingAd && !isCurrentMediaItemLive &&
            duration != C.TIME_UNSET && currentPosition >= duration
        ) advance()
        playWhenReady = true
    }

    override fun pause() {
        playWhenReady = false
    }

    override fun release() {
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
        state = Player.STATE_IDLE
        wasPlaying = false
    }

    override fun seekTo(positionMs: Long) {
        if (isPlayingAd || entry == null) return
        val old = positionInfo()
        val end = if (duration == C.TIME_UNSET) Long.MAX_VALUE else duration
        change { basePosition = positionMs.coerceIn(0, end) }
        notify { it.onPositionDiscontinuity(old, positionInfo(), DISCONTINUITY_REASON_SEEK) }
        // A seek reports no BUFFERING state here, and from ENDED it goes straight to READY;
        // ExoPlayer reports BUFFERING while it loads data at the new position.
        if (state == Player.STATE_ENDED && basePosition < end) setState(Player.STATE_READY)
    }

    override fun seekToDefaultPosition() = seekTo(if (isCurrentMediaItemLive) duration else 0)

    override fun seekForward() = seekTo(currentPosition + seekForwardIncrementMs)

    override fun seekBack() = seekTo(currentPosition - seekBackIncrementMs)

    /**
     * No check that the speed is positive, unlike ExoPlayer, whose PlaybackParameters rejects a
     * speed of zero or less with an IllegalArgumentException.
     */
    override fun setPlaybackSpeed(speed: Float) {
        if (this.speed == speed) return
        change { this.speed = speed }
        notify { it.onPlaybackParametersChanged(playbackParameters) }
    }

    override fun setMediaItems(mediaItems: List<MediaItem>) {
        change {
            entries = mediaItems.map(::Entry).toMutableList()
            index = 0
            basePosition = 0
            adDurationMs = C.TIME_UNSET
        }
        playlistChanged(transition = true)
    }

    override fun addMediaItems(mediaItems: List<MediaItem>) = addMediaItems(entries.size, mediaItems)

    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        val wasEmpty = entries.isEmpty()
        entries.addAll(index, mediaItems.map(::Entry))
        if (!wasEmpty && index <= this.index) this.index += mediaItems.size
        playlistChanged(transition = wasEmpty)
    }

    override fun removeMediaItem(index: Int) {
        entries.removeAt(index)
        val removedCurrent = index == this.index
        change {
            if (index < this.index) this.index--
            if (removedCurrent) {
                this.index = this.index.coerceAtMost((entries.size - 1).coerceAtLeast(0))
                basePosition = 0
                adDurationMs = C.TIME_UNSET
            }
        }
        playlistChanged(transition = removedCurrent)
    }

    override fun clearMediaItems() {
        change {
            entries.clear()
            index = 0
            basePosition = 0
            adDurationMs = C.TIME_UNSET
        }
        playlistChanged(transition = true)
    }

    /** Reports the new playlist; a new current item is loaded unless the player is idle. */
    private fun playlistChanged(transition: Boolean) {
        notify { it.onTimelineChanged(currentTimeline, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) }
        if (!transition) return
        notify { it.onMediaItemTransition(entry?.mediaItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) }
        if (state != Player.STATE_IDLE) startLoading()
    }

    private var playWhenReadyValue = false

    override val isPlaying get() = playWhenReadyValue && state == Player.STATE_READY
    override val isPlayingAd get() = adDurationMs != C.TIME_UNSET
    override val isCurrentMediaItemLive get() = entry?.media?.isLive == true
    override val playbackState get() = state
    override val duration get() = entry?.media?.durationMs ?: C.TIME_UNSET
    override val currentPosition: Long
        get() {
            val running = if (isPlaying) ((SystemClock.uptimeMillis() - baseTime) * speed).toLong() else 0
            val end = when {
                isPlayingAd -> adDurationMs
                duration == C.TIME_UNSET || isCurrentMediaItemLive -> Long.MAX_VALUE
                else -> duration
            }
            return (basePosition + running).coerceAtMost(end)
        }
    override val contentBufferedPosition
        get() = if (entry?.media == null) 0 else if (duration == C.TIME_UNSET) currentPosition else duration
    override val playbackParameters get() = PlaybackParameters(speed)
    override val currentTimeline get() = Timeline(entries.size)
    override val currentPeriodIndex get() = index
    override val currentAdGroupIndex get() = if (isPlayingAd) 0 else -1
    override val currentMediaItemIndex get() = index
    override val currentMediaItem get() = entry?.mediaItem
    override val mediaItemCount get() = entries.size
    override val currentTracks: Tracks
        get() {
            val formats = entry?.media?.textFormats.orEmpty()
            // Lists only subtitle groups from an HLS master playlist; ExoPlayer's Tracks also
            // holds the video and audio groups of the media.
            return Tracks(if (formats.isEmpty()) emptyList() else listOf(Tracks.Group(TrackGroup(formats), C.TRACK_TYPE_TEXT)))
        }

    override var volume = 1f
        set(value) {
            val clamped = value.coerceIn(0f, 1f)
            if (field == clamped) return
            field = clamped
            notify { it.onVolumeChanged(clamped) }
        }

    override var repeatMode = Player.REPEAT_MODE_OFF
        set(value) {
            if (field == value) return
            field = value
            notify { it.onRepeatModeChanged(value) }
        }

    override var playWhenReady: Boolean
        get() = playWhenReadyValue
        set(value) {
            if (playWhenReadyValue == value) return
            change {
                playWhenReadyValue = value
                notify { it.onPlayWhenReadyChanged(value, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) }
            }
        }

    private companion object {
        const val PLAYLIST_HEADER = "#EXTM3U"
        const val AD_PROGRESS_INTERVAL_MS = 1_000L
        const val PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1
        const val MEDIA_ITEM_TRANSITION_REASON_REPEAT = 0
        const val MEDIA_ITEM_TRANSITION_REASON_AUTO = 1
        const val MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3
        const val DISCONTINUITY_REASON_AUTO_TRANSITION = 0
        const val DISCONTINUITY_REASON_SEEK = 1
        const val TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0
        const val TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1
        val MOVIE_FIRST_BOXES = setOf("ftyp", "moov", "wide", "free", "mdat")
        val ATTRIBUTE = Regex("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)")
    }
}
