/*
 * Plays an IMA pre-roll through ExoVCPlayerWrapper inside a real activity and VCPlayerView,
 * recording each ad callback as a string. start builds the player, attaches the view, sets the
 * source with an ad tag and loads it, then runs the looper so the ad request settles. The tests
 * then check the callback order, which overlay frames are hidden or shown, the registered friendly
 * obstruction, and that content begins after the break. They also check that a bad tag reports an
 * error and goes straight to content.
 */
package com.welnefen.vcplayer

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.welnefen.vcplayer.wraper.ExoVCPlayerWrapper
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * setup() moves the activity to the resumed state, so views set as its content are attached.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private val ads = mutableListOf<String>()
    private val recorder = object : com.welnefen.vcplayer.listener.VCPlayerEventListener {
        override fun onAdLoaded() { ads += "loaded" }
        override fun onContentPauseRequested() { ads += "pause content" }
        override fun onAdStarted(adId: String) { ads += "started" }
        override fun onAdProgress() { ads += "progress" }
        override fun onFirstQuartile() { ads += "first quartile" }
        override fun onMidPoint() { ads += "midpoint" }
        override fun onThirdQuartile() { ads += "third quartile" }
        override fun onAdCompleted() { ads += "completed" }
        override fun onContentResumeRequested() { ads += "resume content" }
        override fun onAllAdsCompleted() { ads += "all completed" }
        override fun onErrorAd(code: Int) { ads += "error $code" }
    }

    /**
     * The view gets the player before the source is set and loaded, so the ad display can be built
     * around it; idle lets the ad request finish before returning.
     */
    private fun start(adTag: String): Triple<VCPlayer, VCPlayerView, ExoVCPlayerWrapper> {
        val wrapper = ExoVCPlayerWrapper(activity)
        val player = VCPlayer.Builder(activity).setPlayWrapper(wrapper)
            .setConfig(VCConfig(adsIma = VCImaConfig())).addListener(recorder).build()
        val view = VCPlayerView(activity)
        // The FrameLayout holds the player view and becomes the activity's content view.
        FrameLayout(activity).apply { addView(view) }.also(activity::setContentView)
        view.setUseController(true)
        view.setPlayer(player)
        player.setSource(VCSource(Media(tmp.root).vod("content", 10), adTagUrl = adTag))
        player.load()
        idle()
        return Triple(player, view, wrapper)
    }

    @Test
    fun playsThePreRollBreakBeforeContent() {
        val (player, view, wrapper) = start("https://ads.invalid/vast.xml")
        assertTrue(player.isPlayingAd)
        assertEquals(listOf("loaded", "pause content", "started"), ads)
        // While the ad plays, the control and fake frames are hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.control_view_frame).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.fake_view_frame).visibility)
        // The loader is read by reflection from the private field clientSideAdsLoader, so renaming
        // that field breaks this test.
        val loader = ExoVCPlayerWrapper::class.java.getDeclaredField("clientSideAdsLoader")
            .apply { isAccessible = true }.get(wrapper) as ImaAdsLoader
        // Exactly one obstruction is registered, with purpose NOT_VISIBLE.
        assertEquals(listOf(FriendlyObstructionPurpose.NOT_VISIBLE), loader.adDisplayContainer!!.friendlyObstructions.map { it.purpose })

        // Advancing the clock by AD_DURATION_MS runs the ad to its end; drop(3) skips the three
        // events already checked.
        idle(ImaAdsLoader.AD_DURATION_MS)
        assertEquals(
            listOf("progress", "progress", "first quartile", "progress", "progress", "midpoint", "progress", "progress",
                "third quartile", "progress", "progress", "completed", "resume content", "all completed"),
            ads.drop(3)
        )
        assertFalse(player.isPlayingAd)
        assertTrue(player.isPlaying)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fake_view_frame).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.vc_error_view_frame).visibility)
        idle(1_000)
        // After one more second of content, the position must be between 1000 and 2000 ms.
        assertTrue(player.currentPosition() in 1_000..2_000)
    }

    @Test
    fun anAdErrorLetsContentPlay() {
        val (player, view, _) = start("not a tag")
        // A malformed tag gives a single error callback carrying FAILED_TO_REQUEST_ADS, with no
        // loaded or started events before it.
        assertEquals(listOf("error ${ImaAdsLoader.FAILED_TO_REQUEST_ADS}"), ads)
        assertFalse(player.isPlayingAd)
        assertTrue(player.isPlaying)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fake_view_frame).visibility)
    }
}
