/*
 * Robolectric tests of VCPlayerView driven through a real VCPlayer. Each test calls show, which
 * builds the player with the shared recorder and any counting plugins, adds a fresh VCPlayerView
 * to the content root, binds it with the controller on, then sets and loads the source. Tests then
 * click controls found by id and check visibility, text, ShadowDialog's latest dialog and the
 * player's own state.
 */
package com.welnefen.vcplayer

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.welnefen.vcplayer.extensions.dpToPx
import com.welnefen.vcplayer.extensions.toShortView
import com.welnefen.vcplayer.plugin.PluginType
import com.welnefen.vcplayer.plugin.VCPluginConfig
import com.welnefen.vcplayer.plugin.analytic.VCPlayerModulePlugin
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VCPlayerViewTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Lazy because TemporaryFolder.root throws until the rule has created the folder, which
     * happens after field initialisers, when the test starts.
     */
    private val media by lazy { Media(tmp.root) }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val recorder = Recorder()
    /**
     * Content root that each player view is added to; the fullscreen test checks that the view
     * comes back here.
     */
    private val root = FrameLayout(activity).also(activity::setContentView)

    /**
     * Plugin whose only behaviour is counting action() calls, so a test can tell which menu entry
     * reached which plugin.
     */
    private class Plugin(override val pluginType: PluginType) : VCPlayerModulePlugin() {
        var actions = 0
        override fun config(config: VCPluginConfig) {}
        override fun setup() {}
        override fun action() {
            actions++
        }
    }

    /**
     * Binding the player and enabling the controller come before load(), so the view is in place
     * for whatever load reports; autoPlay is off unless asked for.
     */
    private fun show(source: String, vararg plugins: Plugin, autoPlay: Boolean = false): Pair<VCPlayer, VCPlayerView> {
        val builder = VCPlayer.Builder(activity).setConfig(VCConfig(isAutoPlay = autoPlay)).addListener(recorder)
        plugins.forEach { builder.addPlugin(it) }
        val player = builder.build()
        val view = VCPlayerView(activity)
        root.addView(view)
        view.setPlayer(player)
        view.setUseController(true)
        player.setSource(VCSource(source))
        player.load()
        idle()
        return player to view
    }

    private fun <T : View> VCPlayerView.find(id: Int): T = findViewById<T>(id)!!

    private fun menu(view: View, id: Int) = view.findViewById<RecyclerView>(id)

    @Test
    fun showsErrorsWithARetryAction() {
        // The file does not exist yet, so the first load fails and the recorder must hold exactly
        // one error for single() to pass.
        val file = tmp.root.resolve("later.m3u8")
        val (player, view) = show(file.toURI().toString())
        view.setOnErrorAction("Retry") { player.play() }
        view.showError(recorder.errors.single())
        assertEquals(View.VISIBLE, view.find<View>(R.id.vc_error_view_frame).visibility)
        assertEquals(ErrorType.NETWORK.title, view.find<TextView>(R.id.vc_error_title_text).text)
        assertEquals("Retry", view.find<TextView>(R.id.vc_error_button).text)

        // Writes a 4 s stream, read back from the URI that vod returns, into the missing file, so
        // the retry's play() can load it.
        file.writeText(media.vod("x", 4).let { java.io.File(java.net.URI(it)).readText() })
        view.find<View>(R.id.vc_error_button).performClick()
        idle()
        assertEquals(View.GONE, view.find<View>(R.id.vc_error_view_frame).visibility)
        assertTrue(player.isPlaying)

        // With no action the button is hidden; an exception with error code 1 is expected to give
        // the generic title and no message.
        view.setOnErrorAction(null, null)
        view.showError(VCPlayerException(errorCode = 1, exception = Exception()))
        assertEquals("Something", view.find<TextView>(R.id.vc_error_title_text).text)
        assertEquals(View.GONE, view.find<View>(R.id.vc_error_message_text).visibility)
        assertEquals(View.GONE, view.find<View>(R.id.vc_error_button).visibility)
    }

    @Test
    fun controllerDrivesAndFollowsThePlayer() {
        val (player, view) = show(media.vod("v", 30))
        view.find<View>(R.id.vc_play).performClick()
        assertTrue(player.isPlaying)
        assertEquals(View.VISIBLE, view.find<View>(R.id.vc_pause).visibility)
        idle(3_000)
        val seek = view.find<SeekBar>(R.id.vc_seek)
        // Progress is in milliseconds: the 30 s stream gives a max of 30_000.
        assertEquals(30_000, seek.max)
        assertTrue(seek.progress in 2_500..3_000)
        view.find<View>(R.id.vc_pause).performClick()
        assertFalse(player.isPlaying)
        assertEquals(View.VISIBLE, view.find<View>(R.id.vc_play).visibility)
        // 72_000 is past the 30_000 duration, so progress ends at the max.
        player.seek(72_000)
        assertEquals(30_000, seek.progress)
        player.seek(12_000)
        assertEquals(12_000, seek.progress)
        // mm:ss of position and duration: 12_000 ms reads 00:12, 30_000 reads 00:30.
        assertEquals("00:12 / 00:30", view.find<TextView>(R.id.vc_time).text)

        recorder.take()
        // Tapping the empty frame toggles the controller: the first tap hides it, the second shows
        // it again, and both changes reach the listener.
        view.find<View>(R.id.fake_view_frame).performClick()
        idle(300)
        assertFalse(view.isShowController())
        view.find<View>(R.id.fake_view_frame).performClick()
        idle(300)
        assertTrue(view.isShowController())
        assertTrue(recorder.take().containsAll(listOf("controls false", "controls true")))

        // A bare player: binding it swaps its view into player_view_frame in place of the first
        // player's, and null leaves the frame empty.
        val other = VCPlayer.Builder(activity).build()
        view.setPlayer(other)
        assertEquals(listOf(other.view), view.find<ViewGroup>(R.id.player_view_frame).children.toList())
        view.setPlayer(null)
        assertEquals(0, view.find<ViewGroup>(R.id.player_view_frame).childCount)
    }

    @Test
    fun movesIntoAFullscreenDialogAndBack() {
        val (player, view) = show(media.vod("f", 10))
        // The view moves into and out of the dialog because this listener calls enterFullscreen
        // and exitFullscreen on the player's onFullscreen events.
        player.addListener(object : com.welnefen.vcplayer.listener.VCPlayerEventListener {
            override fun onFullscreen(value: Boolean) = if (value) view.enterFullscreen() else view.exitFullscreen()
        })
        view.find<View>(R.id.vc_enter_fullscreen).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertSame(dialog.window!!.decorView, view.rootView)
        assertEquals(View.VISIBLE, view.find<View>(R.id.vc_exit_fullscreen).visibility)

        view.find<View>(R.id.vc_exit_fullscreen).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(player.isFullscreen)
        assertSame(root, view.parent)
    }

    @Test
    fun showsTheLiveBadgeForLiveStreams() {
        // Live streams show the badge, hide the seek bar and leave the top-right menu empty, with
        // no speed entry.
        val (_, view) = show(media.vod("l", 6, live = true))
        assertEquals(View.VISIBLE, view.find<View>(R.id.vc_live).visibility)
        assertEquals(View.GONE, view.find<View>(R.id.vc_seek).visibility)
        assertEquals(0, menu(view, R.id.vc_top_right_menu_recyclerview).childCount)
    }

    @Test
    fun speedSheetSetsThePlaybackRate() {
        val (player, view) = show(media.vod("s", 10))
        val top = menu(view, R.id.vc_top_right_menu_recyclerview)
        assertEquals(1, top.childCount)
        top.getChildAt(0).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val rates = menu(sheet.window!!.decorView, R.id.recycler_view)
        // Six rates: index 2 is the selected current rate and index 4 is 1.5; picking one also
        // dismisses the sheet.
        assertEquals(6, rates.childCount)
        assertTrue(rates.getChildAt(2).findViewById<View>(R.id.check_image).isSelected)
        rates.getChildAt(4).performClick()
        assertEquals(1.5f, player.speedRate)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun pluginsAddMenuEntriesAndOverflow() {
        val capture = Plugin(PluginType.CAPTURE)
        val feedback = Plugin(PluginType.FEEDBACK)
        val subtitles = Plugin(PluginType.SUBTITLES)
        val (player, view) = show(media.vod("m", 10), capture, feedback, subtitles)
        assertTrue(player.hasCapturePlugin())
        val top = menu(view, R.id.vc_top_right_menu_recyclerview)
        // Speed rate takes the first slot, the two plugin entries follow, then Overflow; the
        // subtitles plugin is left for the overflow dialog.
        assertEquals(listOf("Speed rate", "Capture", "Feedback", "Overflow"), (0 until top.childCount).map { top.getChildAt(it).contentDescription })
        top.getChildAt(1).performClick()
        assertEquals(1, capture.actions)

        top.getChildAt(3).performClick()
        val overflow = ShadowDialog.getLatestDialog() as Dialog
        val items = menu(overflow.window!!.decorView, R.id.vc_overflow_recycler)
        assertEquals("Subtitles", items.getChildAt(0).findViewById<TextView>(R.id.vc_menu_title).text)
        items.getChildAt(0).performClick()
        assertEquals(1, subtitles.actions)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun formatsCountsAndDensity() {
        val text = TextView(activity)
        assertEquals(listOf("999", "1.5 k", "2.5 M"), listOf(999, 1_500, 2_500_000).map(text::toShortView))
        assertEquals(20, 10.dpToPx())
    }
}
