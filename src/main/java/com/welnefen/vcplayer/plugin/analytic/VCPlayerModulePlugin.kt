/*
 * Base for player plugins: register keeps the player and wrapper, then subscribes the plugin to
 * the player's events.
 */
package com.welnefen.vcplayer.plugin.analytic

import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.welnefen.vcplayer.plugin.VCPlayerPlugin
import com.welnefen.vcplayer.wraper.VCPlayerWrapper

abstract class VCPlayerModulePlugin : VCPlayerPlugin, VCPlayerEventListener {
    /**
     * Both fields stay unset until register runs; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: VCPlayer
    lateinit var playerWrapper: VCPlayerWrapper

    override fun register(player: VCPlayer, playerWrapper: VCPlayerWrapper) {
        this.player = player
        this.playerWrapper = playerWrapper
        this.player.addListener(this)
    }
}
