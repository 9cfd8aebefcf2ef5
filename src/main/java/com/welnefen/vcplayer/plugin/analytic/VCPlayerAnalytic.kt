/*
 * Base class for analytic plugins that also listen to player events. Its register method stores
 * the player and wrapper, then subscribes this object as a listener. Subclasses still supply
 * pluginType, config and setup.
 */
package com.welnefen.vcplayer.plugin.analytic

import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.welnefen.vcplayer.plugin.VCPlayerPlugin
import com.welnefen.vcplayer.wraper.VCPlayerWrapper

abstract class VCPlayerAnalytic : VCPlayerPlugin, VCPlayerEventListener {
	/**
	 * Both fields are lateinit, so reading either one before register runs throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var player: VCPlayer
	lateinit var playerWrapper: VCPlayerWrapper

	override fun register(player: VCPlayer, playerWrapper: VCPlayerWrapper) {
		this.player = player
		this.playerWrapper = playerWrapper
		// Both fields are assigned before subscribing, so that event callbacks can use them.
		this.player.addListener(this)
	}
}
