/*
 * Drives the IMA plugin through one ad lifecycle on a VCPlayer built with it: load a source with
 * an ad tag, pause and resume the ad, skip it, then destroy it and load a second source. Ad event
 * types are collected through the plugin's first callback, and skip notices come from the player
 * listener. Both are compared in order. The test also checks that the companion slot gets filled
 * during the pre-roll.
 */
package com.welnefen.plugin.ima

import android.widget.FrameLayout
import com.welnefen.vcplayer.Media
import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.VCSource
import com.welnefen.vcplayer.idle
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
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
class VCImaPluginTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun pluginLoaderPlaysSkipsAndReleasesAds() {
        val context = RuntimeEnvironment.getApplication()
        val media = Media(tmp.root)
        // The companion slot needs a container view and a size before it is handed to the plugin
        // config.
        val slot = ImaSdkFactory.getInstance().createCompanionAdSlot().apply {
            setContainer(FrameLayout(context))
            setSize(320, 50)
        }
        val events = mutableListOf<AdEventType>()
        val skipped = mutableListOf<Boolean>()
        // The first callback records each ad event's type in arrival order; the second callback is
        // ignored.
        val plugin = VCImaPlugin(VCImaPluginConfig(listOf(slot)), { events += it.type }, { })
        val player = VCPlayer.Builder(context).addPlugin(plugin).addListener(object : VCPlayerEventListener {
            override fun onAdSkipped() { skipped += true }
        }).build()
        player.setSource(VCSource(media.vod("a", 10), adTagUrl = "https://ads.invalid/vast.xml"))
        player.load()
        // Running the main looper lets the ad request and its first three events complete before
        // the assertions.
        idle()
        assertEquals(listOf(AdEventType.LOADED, AdEventType.CONTENT_PAUSE_REQUESTED, AdEventType.STARTED), events)
        assertTrue(player.isPlayingAd)
        assertTrue(slot.isFilled())

        plugin.pauseAd()
        assertFalse(player.isPlaying)
        plugin.playAd()
        assertTrue(player.isPlaying)
        plugin.skipAd()
        assertEquals(listOf(true), skipped)
        // Index 3 because SKIPPED comes right after LOADED, CONTENT_PAUSE_REQUESTED and STARTED.
        assertEquals(AdEventType.SKIPPED, events[3])
        assertFalse(player.isPlayingAd)

        // After destroyAd, a new source with the same ad tag plays content straight away with no
        // ad break.
        plugin.destroyAd()
        player.setSource(VCSource(media.vod("b", 10), adTagUrl = "https://ads.invalid/vast.xml"))
        idle()
        assertFalse(player.isPlayingAd)
        assertTrue(player.isPlaying)
    }
}
