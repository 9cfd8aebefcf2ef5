/*
 * Drives VCPlayer with ExoVCPlayerWrapper over local media written by Media. The tests cover
 * playlist editing and transport controls, config options, error sorting, subtitle choice, plugin
 * setup order, pausing at item end and fullscreen reporting. Every player made by build shares one
 * Recorder. Tests call take() between steps, so each assertion sees only the events since the
 * previous take.
 */
package com.welnefen.vcplayer

import com.welnefen.vcplayer.model.Subtitles
import com.welnefen.vcplayer.plugin.PluginType
import com.welnefen.vcplayer.plugin.VCPluginConfig
import com.welnefen.vcplayer.plugin.analytic.VCPlayerAnalytic
import com.welnefen.vcplayer.wraper.ExoVCPlayerWrapper
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class VCPlayerTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * This is lazy because TemporaryFolder creates its root only once the rule has run, which
     * happens after field initialisation.
     */
    private val media by lazy { Media(tmp.root) }
    private val context = RuntimeEnvironment.getApplication()
    private val recorder = Recorder()

    /**
     * The default argument makes a fresh wrapper on each call.
     */
    private fun build(config: VCConfig = VCConfig(), wrapper: ExoVCPlayerWrapper = ExoVCPlayerWrapper(context)) =
        VCPlayer.Builder(context).setPlayWrapper(wrapper).setConfig(config).addListener(recorder).build()

    @Test
    fun playsAPlaylistWithTransportControls() {
        val a = VCSource(media.vod("a", 30))
        val b = VCSource(media.vod("b", 20))
        val c = VCSource(media.mp4("c", 10))
        val player = build(VCConfig(isAutoPlay = false))
        // The list goes [a, c], then [a, b, c] after inserting at 1, then [a, b, c, a] after
        // appending, then [a, b, c] after removing index 3.
        player.setSource(listOf(a, c))
        player.addSource(1, b)
        player.addSource(a)
        player.removeSource(3)
        assertEquals(listOf(a, b, c).map { it.url }, player.getSources().map { it.url })

        player.load()
        idle()
        // 15 two-second segments give 30000 ms.
        assertEquals(30_000, player.duration())
        // This discards the events from loading, so the next check starts clean.
        recorder.take()
        player.play()
        idle(1_000)
        // Position is reported every 500 ms once playing.
        assertEquals(listOf("position 0", "play", "position 500", "position 1000"), recorder.take())

        // Fast-forward moves 10 s (1000 → 11000), and rewind moves back 10 s to 1000.
        player.fastForward()
        assertEquals(11_000, player.currentPosition())
        player.rewind()
        player.seek(25_000)
        player.speedRate = 1.5f
        assertEquals(listOf("seek 11000", "seek 1000", "seek 25000", "speed 1.5"), recorder.take().filterNot { it.startsWith("position") })

        // At 1.5× speed from 25000, 3400 ms covers 5100 ms of media and passes the 30000 end, so
        // playback moves on to b at index 1.
        idle(3_400)
        assertEquals(b, player.currentSource())
        assertEquals(1, player.currentSourceIndex())
        assertTrue(recorder.take().containsAll(listOf("transition 1", "duration 20000", "play")))

        // setVolume after setMute(true) unmutes: getMute is false and "muted false" is reported.
        player.setMute(true)
        player.setVolume(0.5f)
        assertEquals(0.5f, player.getVolume())
        assertFalse(player.getMute())
        player.pause()
        assertEquals(listOf("muted true", "muted false", "pause"), recorder.take().filterNot { it.startsWith("position") })
        // The remaining 5 s of b takes about 3.3 s at 1.5×, and c's 10 s (6000 / 600 from its
        // header) takes about 6.7 s, so 10.1 s reaches the end.
        player.seek(15_000)
        player.play()
        idle(10_100)
        assertEquals(PlaybackState.STATE_ENDED, player.playbackState)
        assertTrue(recorder.take().containsAll(listOf("duration 10000", "ended")))

        // Clearing leaves no sources and no current source.
        player.clearSource()
        assertTrue(player.getSources().isEmpty())
        assertNull(player.currentSource())
        player.destroy()
        assertEquals("destroy", recorder.events.last())
    }

    @Test
    fun appliesConfig() {
        // With ONCE, the 4 s item is still playing after 5 s and reports transition reason 0,
        // ExoPlayer's repeat reason; isMuted starts the player muted.
        val once = build(VCConfig(repeat = VCRepeatMode.ONCE, isMuted = true))
        once.setSource(VCSource(media.vod("loop", 4)))
        once.load()
        idle(5_000)
        assertTrue(once.isPlaying)
        assertTrue("transition 0" in recorder.take())
        assertTrue(once.getMute())
        once.setMute(false)
        assertEquals(listOf("muted false"), recorder.take().filter { it.startsWith("muted") })

        // Without a repeat setting, the 2 s item ends within 3 s.
        val off = build(VCConfig(isAutoPlay = true))
        off.setSource(VCSource(media.vod("short", 2)))
        off.load()
        idle(3_000)
        assertEquals(PlaybackState.STATE_ENDED, off.playbackState)
        assertTrue("ended" in recorder.events)

        val headers = mutableListOf<String?>()
        // The handler records the X-Token header of each request; the playlist has no ENDLIST, so
        // it is treated as live.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/live.m3u8") { exchange ->
                headers += exchange.requestHeaders.getFirst("X-Token")
                val body = "#EXTM3U\n#EXTINF:2.0,\nseg.ts\n".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val paused = build(VCConfig(isAutoPlay = false, vcHeader = VCHeader(hashMapOf("X-Token" to "abc"))))
            paused.setSource(VCSource("http://127.0.0.1:${server.address.port}/live.m3u8"))
            paused.load()
            idle()
            // The configured header is sent, and on exactly one request.
            assertEquals(listOf<String?>("abc"), headers)
            assertEquals(PlaybackState.STATE_READY, paused.playbackState)
            assertTrue(paused.isLive)
            assertFalse(paused.isPlaying)
            paused.setSource(VCSource(media.vod("local", 2)))
            paused.load()
            idle()
            // By the end, exactly one error is recorded, of type NETWORK with code 2000.
            assertEquals(listOf(ErrorType.NETWORK to 2000), recorder.errors.map { it.errorType to it.errorCode })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun sortsErrorsIntoTypes() {
        val player = build()
        player.setSource(VCSource(tmp.root.resolve("missing.m3u8").toURI().toString()))
        player.load()
        idle()
        player.setSource(VCSource(media.write("bad.m3u8", "<html>not a playlist</html>")))
        player.load()
        idle()
        // A missing file is sorted as NETWORK (2005) and non-playlist content as PLAYBACK (3002);
        // after the error, the player is idle.
        assertEquals(listOf(ErrorType.NETWORK, ErrorType.PLAYBACK), recorder.errors.map { it.errorType })
        assertEquals(listOf(2005, 3002), recorder.errors.map { it.errorCode })
        assertEquals(ErrorType.PLAYBACK.title, recorder.errors[1].title)
        assertEquals(PlaybackState.STATE_IDLE, player.playbackState)
    }

    @Test
    fun listsSelectsAndTurnsOffSubtitles() {
        val variant = media.vod("main", 10)
        // The master playlist lists two subtitle renditions and one audio rendition, and points to
        // the variant by its bare file name.
        val master = media.write(
            "master.m3u8", """
            #EXTM3U
            #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="English",LANGUAGE="en",URI="en.m3u8"
            #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="Thai",LANGUAGE="th",URI="th.m3u8"
            #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",NAME="Main",LANGUAGE="en",URI="a.m3u8"
            #EXT-X-STREAM-INF:BANDWIDTH=800000,SUBTITLES="subs"
            ${variant.substringAfterLast('/')}
            """.trimIndent()
        )
        val wrapper = ExoVCPlayerWrapper(context)
        val player = build(wrapper = wrapper)
        player.setSource(VCSource(master))
        player.load()
        idle()
        assertEquals(10_000, player.duration())
        // getSubtitles is called before isSubtitlesList is read; the list starts with an "off"
        // entry, followed by the tracks in playlist order.
        player.getSubtitles()
        assertEquals(
            listOf(Subtitles("off", "Off"), Subtitles("en", "English"), Subtitles("th", "Thai")),
            player.isSubtitlesList()
        )
        assertTrue(wrapper.hasSubtitle())

        val selector = wrapper.player.trackSelector as DefaultTrackSelector
        // Picking "th" sets it as the preferred text language and leaves renderer 2 enabled;
        // TURN_OFF_SUBTITLE disables renderer 2 instead.
        player.selectSubtitles("th")
        assertEquals(listOf("th"), selector.parameters.preferredTextLanguages)
        assertFalse(selector.parameters.getRendererDisabled(2))
        player.selectSubtitles(ExoVCPlayerWrapper.TURN_OFF_SUBTITLE)
        assertTrue(selector.parameters.getRendererDisabled(2))
    }

    @Test
    fun registersAndSetsUpPluginsAroundTheConfig() {
        val steps = mutableListOf<String>()
        val analytic = object : VCPlayerAnalytic() {
            override val pluginType = PluginType.ANALYTIC
            override fun config(config: VCPluginConfig) {}
            override fun setup() {
                // setup finds no media items yet, so it runs after build and before any source is
                // loaded; onPlay comes later.
                steps += "setup built=${(playerWrapper as ExoVCPlayerWrapper).player.mediaItemCount == 0}"
            }
            override fun onPlay() {
                steps += "play"
            }
        }
        val player = VCPlayer.Builder(context).addPlugin(analytic).build()
        // The plugin list holds just the added analytic, and no capture plugin is reported.
        assertEquals(listOf(analytic), player.plugin)
        assertFalse(player.hasCapturePlugin())
        player.setSource(VCSource(media.vod("p", 6)))
        player.load()
        idle()
        assertEquals(listOf("setup built=true", "play"), steps)
    }

    @Test
    fun pausingAtTheEndOfEachItemDropsTheEndedItem() {
        // With pauseEndOfMediaItem set, the player pauses when the 2 s first item ends, and that
        // item is removed, leaving second as the only and current source.
        val wrapper = ExoVCPlayerWrapper(context).apply { pauseEndOfMediaItem = true }
        val player = build(wrapper = wrapper)
        val first = VCSource(media.vod("first", 2))
        val second = VCSource(media.vod("second", 4))
        player.setSource(listOf(first, second))
        player.load()
        idle(2_500)
        assertFalse(player.isPlaying)
        assertEquals(listOf(second), player.getSources())
        assertEquals(second, player.currentSource())
    }

    @Test
    fun fullscreenChangesAreReportedOnce() {
        val player = build()
        // The second enterFullscreen reports nothing, so each change is reported once.
        player.enterFullscreen()
        player.enterFullscreen()
        assertTrue(player.isFullscreen)
        player.exitFullscreen()
        assertEquals(listOf("fullscreen true", "fullscreen false"), recorder.take())
    }
}
