package com.welnefen.vcplayer.listener

import com.welnefen.vcplayer.PlaybackState
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * Every callback has an empty default body, so an implementer overrides only the events it cares
 * about. Some names are overloaded with different parameters, so an override must match the exact
 * signature it means to replace.
 */
interface PlayerEventListener {

    /**
     * get playback state
     */
    fun onPlaybackStateChanged(state: PlaybackState) {}

    /**
     * Called when the value of [Player.isLoading] changes.
     *
     * @param isLoading Whether the source is currently being loaded.
     */
    fun onIsLoadingChanged(isLoading: Boolean) {}

    /**
     * Called when the value returned from [Player.isPlaying] changes.
     *
     * @param isPlaying Whether playback is currently in progress.
     */
    fun onIsPlayingChanged(isPlaying: Boolean) {}

    /**
     * Called when the value returned from [Player.getMediaMetadata]
     * changes.
     *
     * @param mediaMetadata The latest media metadata.
     */
    fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    /**
     * Called when the playlist metadata changes.
     *
     * @param mediaMetadata The playlist MediaMetadata.
     */
    fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    /**
     * Called when the value of [Player.getCurrentTracks] changes.
     *
     * @param tracksInfo The available tracks information. Never null, but may be of length zero.
     */
    fun onTracksChanged(tracksInfo: Tracks) {}

    /**
     * Called when the track selection parameters change.
     *
     * @param parameters The [TrackSelectionParameters] containing selected tracks
     *    information.
     */
    fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    /**
     * Called when the value of [Player.getAvailableCommands] changes.
     *
     * @param availableCommands The available [Player.Commands].
     */
    fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    /**
     * Called when the value of [Player.isPlayWhenReady] changes.
     *
     * @param playWhenReady Whether playback will proceed when ready.
     * @param reason The [PlayWhenReadyChangeReason].
     */
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    /**
     * Called when the timeline has been refreshed.
     *
     * Note that if the timeline has changed then a position discontinuity may also have occurred.
     * For example, the current period index may have changed as a result of periods being added or
     * removed from the timeline. This will not be reported via a separate call to
     * [.onPositionDiscontinuity]. Listeners should therefore
     * determine what has changed and decide how to handle the position discontinuity.
     *
     * @param timeline The latest timeline. Never null, but may be empty.
     * @param reason The [TimelineChangeReason].
     */
    fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    /**
     * Called when the value of [Player.getCurrentMediaItem] changes.
     *
     * @param mediaItem The [MediaItem]. May be null if there is no current media item.
     * @param reason The [MediaItemTransitionReason].
     */
    fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    /**
     * Called when a position discontinuity occurs without a change to the timeline. A position
     * discontinuity occurs when the current media item or position changes, dynamic updates to the
     * timeline occur, or when the current position jumps as a result of buffering.
     *
     * @param oldPosition The previous [Player.PositionInfo] describing where the player was
     *    playing.
     * @param newPosition The [Player.PositionInfo] describing where the player is now playing.
     * @param reason The [DiscontinuityReason] for the discontinuity.
     */
    fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    /**
     * Called when timed metadata is available.
     *
     * @param metadata The static metadata.
     */
     fun onMetadata(metadata: Metadata) {}

    /**
     * Called when the value of [Player.getPlaybackParameters]
     * changes.
     *
     * @param playbackParameters The playback parameters.
     */
     fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    /**
     * Called when the value returned from [Player.getCurrentMediaItemIndex] changes.
     */
    fun onMediaItemTransition() {}

    /**
     * Called when the value of [Player.getPlayerError] changes.
     *
     * @param e The error.
     */
    fun onError(e: Exception) {}

    /**
     * Called when the value of [Player.getPlaybackState] changes.
     *
     * @param playbackState The new playback [state][.getPlaybackState].
     */
     fun onPlaybackStateChanged(playbackState: Int) {}

    /**
     * Called when the value of [Player.getPlaybackSuppressionReason] changes.
     *
     * @param playbackSuppressionReason The current [PlaybackSuppressionReason].
     */
    fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    /**
     * Called when the value of [Player.getCurrentCues] changes.
     *
     * @param cues The [Cue]s to be displayed. Never null, but may be empty. See [Player.Listener.onCues]
     */
     fun onCues(cues: List<Cue>) {}

    /**
     * Called when the value of [Player.getDeviceInfo] changes.
     *
     * @param deviceInfo The [DeviceInfo].
     */
     fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    // DefaultControlView Callback
    /**
     * On VCPlayer controller shown
     */
    fun onShowControl(showing: Boolean) {}

    /**
     * Player initialized and listen to window focus change
     */
    fun onFullscreen(value: Boolean) {}

    // Player Controller Callback
    /**
     * Mute status: check if player is muted or unmuted
     */
    fun onMuted(value: Boolean) {}

    /**
     * Live status: update live icon if data source is live
     */
    fun onLive(value: Boolean) {}

    /**
     * Play/Pause status: check if player is playing or paused
     */
    fun onPlaying(value: Boolean) {}

    /**
     * on source ended
     */
    fun onEnded() {}

    /**
     * On pause requested, when pause button clicked call in mobile
     */
    fun onPause() {}

    /**
     * Volume change: check if player has sound or not
     */
    fun onVolumeChange(value: Float) {}

    /**
     * Duration change: check player duration when source load completed
     */
    fun onDurationChange(value : Long) {}

    /**
     * On play requested, when play button clicked call in mobile
     */
    fun onPlay() {}

    /**
     * Seek: check player current position for seek-bar update
     */
    fun onSeek(value : Long) {}

    /**
     * Reports the current playback position as a Long, separately from onSeek and from the
     * buffered position, so each value can drive its own seek-bar update.
     */
    fun onPositionChange(value : Long) {}

    /**
     * Called when the first frame has been rendered
     */
    fun onRenderedFirstFrame() {}

    /**
     * Buffered position change: check player buffered position for seek-bar update
     */
     fun onPositionBufferedChange(value : Long) {}

    /**
     * in playing source is end of source
     */
    fun onEndOfSource() {}

    /**
     * SkipSilenceEnabledChange: skip silence status
     */
     fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    // playback speed listener
    /**
     * get playback speed when playback playing speed changed
     */
    fun onSpeedRateChange(rate: Float) {}

     /**
      * Takes no arguments and does nothing by default; an implementer can use it as a hook for the
      * player being destroyed.
      */
     fun onVCPlayerDestroy() {}

    /**
     * Receives the available subtitles
     */
    fun getSubtitles(subtitles : MutableList<String>) {

    }
}
