// Stand-in for ExoPlayer 2's Player API (com.google.android.exoplayer2), which the registries do not
// serve: the called members only, with the library's constant values. StandInPlayer implements it.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

interface Player {
    fun addListener(listener: Listener)
    fun prepare()
    fun play()
    fun pause()
    fun release()
    fun seekTo(positionMs: Long)
    fun seekToDefaultPosition()
    fun seekForward()
    fun seekBack()
    fun setPlaybackSpeed(speed: Float)
    fun setMediaItems(mediaItems: List<MediaItem>)
    fun addMediaItems(mediaItems: List<MediaItem>)
    fun addMediaItems(index: Int, mediaItems: List<MediaItem>)
    fun removeMediaItem(index: Int)
    fun clearMediaItems()

    val isPlaying: Boolean
    val isPlayingAd: Boolean
    val isCurrentMediaItemLive: Boolean
    val playbackState: Int
    val duration: Long
    val currentPosition: Long
    val contentBufferedPosition: Long
    val playbackParameters: PlaybackParameters
    val currentTimeline: Timeline
    val currentPeriodIndex: Int
    val currentAdGroupIndex: Int
    val currentMediaItemIndex: Int
    val currentMediaItem: MediaItem?
    val mediaItemCount: Int
    val currentTracks: Tracks
    var volume: Float
    var repeatMode: Int
    var playWhenReady: Boolean

    interface Listener {
        fun onVideoSizeChanged(videoSize: VideoSize) {}
        fun onSurfaceSizeChanged(width: Int, height: Int) {}
        fun onRenderedFirstFrame() {}
        fun onAudioSessionIdChanged(audioSessionId: Int) {}
        fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        fun onVolumeChanged(volume: Float) {}
        fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
        fun onCues(cueGroup: CueGroup) {}
        fun onMetadata(metadata: Metadata) {}
        fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
        fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
        fun onTimelineChanged(timeline: Timeline, reason: Int) {}
        fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
        fun onTracksChanged(tracks: Tracks) {}
        fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
        fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
        fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
        fun onIsLoadingChanged(isLoading: Boolean) {}
        fun onAvailableCommandsChanged(availableCommands: Commands) {}
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onRepeatModeChanged(repeatMode: Int) {}
        fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        fun onPlayerError(error: PlaybackException) {}
        fun onPlayerErrorChanged(error: PlaybackException?) {}
        fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {}
        fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
        fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
        fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    }

    /**
     * Holds only the item index and position; ExoPlayer's PositionInfo also carries the media
     * item, period, content position and ad group and ad indexes.
     */
    class PositionInfo(val mediaItemIndex: Int, val positionMs: Long)

    /**
     * Empty, while ExoPlayer's Commands holds the set of commands the player allows.
     */
    class Commands

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
        const val REPEAT_MODE_ALL = 2
        const val PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM = 5
    }
}

object C {
    const val TIME_UNSET = Long.MIN_VALUE + 1
    const val TRACK_TYPE_TEXT = 3
}

class PlaybackException(message: String?, cause: Throwable?, val errorCode: Int) :
    Exception(message, cause) {
    companion object {
        const val ERROR_CODE_BEHIND_LIVE_WINDOW = 1002
        const val ERROR_CODE_IO_UNSPECIFIED = 2000
        const val ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = 2001
        const val ERROR_CODE_IO_BAD_HTTP_STATUS = 2004
        const val ERROR_CODE_IO_FILE_NOT_FOUND = 2005
        const val ERROR_CODE_PARSING_MANIFEST_MALFORMED = 3002
    }
}

data class PlaybackParameters(val speed: Float)

/** The playlist as the player sees it: one window per media item. */
class Timeline(val windowCount: Int)

class Tracks(val groups: List<Group>) {
    /**
     * Holds only the track group and a type passed in; ExoPlayer's Tracks.Group also reports
     * per-track support and selection.
     */
    class Group(val mediaTrackGroup: com.google.android.exoplayer2.source.TrackGroup, val type: Int)
}

/**
 * Only language and label; ExoPlayer's Format also carries the MIME type, codecs, bitrate and
 * dimensions of a track.
 */
class Format(val language: String?, val label: String?)

/**
 * Empty, while ExoPlayer's DeviceInfo reports the playback type and volume range.
 */
class DeviceInfo

class MediaItem private constructor(
    val localConfiguration: LocalConfiguration?,
    val mediaMetadata: MediaMetadata,
) {
    class LocalConfiguration(val uri: android.net.Uri, val adsConfiguration: AdsConfiguration?)

    class AdsConfiguration private constructor(val adTagUri: android.net.Uri) {
        class Builder(private val adTagUri: android.net.Uri) {
            fun build() = AdsConfiguration(adTagUri)
        }
    }

    class Builder {
        private var uri: android.net.Uri? = null
        private var adsConfiguration: AdsConfiguration? = null
        private var mediaMetadata = MediaMetadata.Builder().build()
        fun setUri(uri: String?) = apply { this.uri = uri?.let(android.net.Uri::parse) }
        fun setAdsConfiguration(adsConfiguration: AdsConfiguration?) =
            apply { this.adsConfiguration = adsConfiguration }
        fun setMediaMetadata(mediaMetadata: MediaMetadata) = apply { this.mediaMetadata = mediaMetadata }
        fun build() = MediaItem(uri?.let { LocalConfiguration(it, adsConfiguration) }, mediaMetadata)
    }
}

class MediaMetadata private constructor(
    val title: CharSequence?,
    val artist: CharSequence?,
    val description: CharSequence?,
) {
    class Builder {
        private var title: CharSequence? = null
        private var artist: CharSequence? = null
        private var description: CharSequence? = null
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setArtist(artist: CharSequence?) = apply { this.artist = artist }
        fun setDescription(description: CharSequence?) = apply { this.description = description }
        fun build() = MediaMetadata(title, artist, description)
    }
}
