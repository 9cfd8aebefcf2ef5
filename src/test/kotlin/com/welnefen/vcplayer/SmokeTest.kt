package com.welnefen.vcplayer

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun builds() {
        val context = RuntimeEnvironment.getApplication()
        val player = VCPlayer.Builder(context).build()
        val view = VCPlayerView(context)
        view.setPlayer(player)
        assertTrue(player.wrapperType == "exoplayer")
    }
}
