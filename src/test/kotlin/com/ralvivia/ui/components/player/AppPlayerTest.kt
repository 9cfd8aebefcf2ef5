/*
 * Drives the app's VC player composables in a Robolectric host, stepping the compose clock and the
 * player's looper together through play. One test checks the standard player's start and progress
 * events, its controls and its banner ad view. The other checks that the main player has no
 * controls, saves its position to shared preferences on pause and when removed, and resumes from
 * that position.
 */
package com.ralvivia.ui.components.player

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import com.ralvivia.show
import com.welnefen.vcplayer.Media
import com.welnefen.vcplayer.VCPlayerView
import com.welnefen.vcplayer.VCSource
import com.welnefen.vcplayer.idle
import androidx.core.view.children
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPlayerTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The composition is attached to this host so the player and ad views can be found among its
     * children.
     */
    private val host by lazy { FrameLayout(context) }

    /** Runs the compose clock and the player's looper clock side by side. */
    private fun play(ms: Long) {
        // Only whole 300 ms steps run: 23_000 gives 76 steps, which is 22_800 ms, and any value
        // under 300 does nothing.
        repeat((ms / 300).toInt()) {
            compose.mainClock.advanceTimeBy(300)
            idle(300)
        }
    }

    @Test
    fun appPlayerReportsStartAndQuartiles() {
        val events = mutableListOf<String>()
        val source = VCSource(Media(tmp.root).vod("clip", 20))
        compose.mainClock.autoAdvance = false
        compose.show(context, host) {
            AppVCPlayer(source = source, adBanner = "banner-unit", percent = { _, _, event, _ -> events += event }, isAds = {}, isTablet = false)
        }
        // Runs past the clip's length so that the start event and the later progress events have
        // all fired.
        play(23_000)
        val view = host.getChildAt(0) as VCPlayerView
        assertTrue(view.findViewById<android.view.View>(com.welnefen.vcplayer.R.id.vc_play) != null)
        // The first event is the start, and the next three are progress reports.
        assertEquals(listOf("video_start", "video_progress", "video_progress", "video_progress"), events.take(4))
        // Exactly one AdView is a direct child of the host, and it uses the banner unit passed in.
        assertEquals(listOf("banner-unit"), host.children.filterIsInstance<AdView>().map { it.adUnitId }.toList())
    }

    @Test
    fun mainPlayerPlaysWithoutControlsAndKeepsItsPosition() {
        val playing = mutableStateOf(true)
        val shown = mutableStateOf(true)
        val events = mutableListOf<String>()
        val source = VCSource(Media(tmp.root).vod("main", 30))
        compose.mainClock.autoAdvance = false
        compose.show(context, host) {
            if (shown.value) AppVCPlayerMain(isPlay = playing.value, source = source, percent = { _, _, event, _ -> events += event })
        }
        play(5_000)
        val view = host.getChildAt(0) as VCPlayerView
        // The main player has no play control.
        assertEquals(null, view.findViewById<android.view.View>(com.welnefen.vcplayer.R.id.vc_play))
        playing.value = false
        play(600)
        val prefs = context.getSharedPreferences("PlayerPrefs", Context.MODE_PRIVATE)
        val saved = prefs.getLong("lastPlayedPosition", 0)
        // Pausing after about five seconds saves the position reached; the range allows for
        // startup and step timing.
        assertTrue("saved $saved", saved in 2_000..6_000)

        // Leaving saves the position reached; shown again, playback resumes there and reports its start.
        playing.value = true
        play(6_000)
        shown.value = false
        play(300)
        val left = prefs.getLong("lastPlayedPosition", 0)
        // The roughly six seconds of extra play before removal must show up in the saved position.
        assertTrue("left at $left", left in saved + 5_000..saved + 7_000)
        // Cleared so that only events from the player shown again are checked.
        events.clear()
        shown.value = true
        play(3_000)
        playing.value = false
        play(300)
        // Being at least 1.5 seconds past left shows that playback resumed from the saved position
        // and did not start again from zero.
        assertTrue("resumed ${prefs.getLong("lastPlayedPosition", 0)}", prefs.getLong("lastPlayedPosition", 0) >= left + 1_500)
        assertEquals("video_start", events.firstOrNull())
    }
}
