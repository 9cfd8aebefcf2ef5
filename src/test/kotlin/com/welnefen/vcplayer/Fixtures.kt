/*
 * Provides shared fixtures for the player tests. Media writes HLS playlists and a minimal MP4 into
 * a given directory and returns file URIs. idle advances Robolectric's main looper clock. Recorder
 * turns listener callbacks into strings and keeps errors apart. Tests create a Media on a
 * temporary folder, load the URIs into a player, then call idle to let playback progress.
 */
package com.welnefen.vcplayer

import android.os.Looper
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.google.android.exoplayer2.MediaItem
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/** Writes HLS playlists (the stand-in player reads their length) and other media files. */
class Media(private val dir: File) {
    /**
     * Each segment is 2 s, and integer division decides the count: 10 seconds give 5 segments, 5
     * give 2 (4 s) and 1 gives none. live leaves out ENDLIST.
     */
    fun vod(name: String, seconds: Int, live: Boolean = false): String {
        val segments = (1..seconds / 2).joinToString("\n") { "#EXTINF:2.0,\nseg$it.ts" }
        return write("$name.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:2\n$segments\n${if (live) "" else "#EXT-X-ENDLIST\n"}")
    }

    /** An MP4 file with no media: ftyp, then moov holding a version-0 mvhd (timescale 600). */
    fun mp4(name: String, seconds: Int): String {
        // A 28-byte box: size, type, zero version/flags, zero creation and modification times,
        // timescale 600, then a duration of seconds × 600, so 10 s is stored as 6000.
        val mvhd = ByteBuffer.allocate(28).putInt(28).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(600).putInt(seconds * 600)
        // The 36 bytes are an 8-byte header plus the 28-byte mvhd.
        val moov = ByteBuffer.allocate(36).putInt(36).put("moov".toByteArray()).put(mvhd.array())
        // The 16 bytes are size, "ftyp", brand "isom" and a zero minor version.
        val ftyp = ByteBuffer.allocate(16).putInt(16).put("ftypisom".toByteArray()).putInt(0)
        return File(dir, "$name.mp4").apply { writeBytes(ftyp.array() + moov.array()) }.toURI().toString()
    }

    fun write(name: String, text: String): String = File(dir, name).apply { writeText(text) }.toURI().toString()
}

/**
 * With the default 0 it only runs tasks already due; a positive value also advances the clock by
 * that many milliseconds.
 */
fun idle(ms: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Records the player events the tests look at, one string each. */
class Recorder : VCPlayerEventListener {
    val events = mutableListOf<String>()
    val errors = mutableListOf<VCPlayerException>()

    /**
     * take returns a copy and then clears the list, so each check sees only events since the
     * previous take.
     */
    fun take(): List<String> = events.toList().also { events.clear() }

    override fun onPlay() { events += "play" }
    override fun onPause() { events += "pause" }
    override fun onDurationChange(value: Long) { events += "duration $value" }
    override fun onPositionChange(value: Long) { events += "position $value" }
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { events += "transition $reason" }
    override fun onSpeedRateChange(rate: Float) { events += "speed $rate" }
    override fun onMuted(value: Boolean) { events += "muted $value" }
    override fun onSeek(value: Long) { events += "seek $value" }
    override fun onEnded() { events += "ended" }
    override fun onShowControl(showing: Boolean) { events += "controls $showing" }
    override fun onFullscreen(value: Boolean) { events += "fullscreen $value" }
    override fun onVCPlayerDestroy() { events += "destroy" }
    /**
     * Errors go into their own list as VCPlayerException, so tests can read errorType, errorCode
     * and title.
     */
    override fun onError(e: Exception) { errors += e as VCPlayerException }
}
