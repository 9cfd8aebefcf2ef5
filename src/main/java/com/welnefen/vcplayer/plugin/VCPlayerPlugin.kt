/*
 * Contract for a player plugin, which reports a PluginType, accepts a VCPluginConfig and is bound
 * to a player and its wrapper through register. Implementations must supply config, setup and
 * register, while action defaults to doing nothing and hasSubtitle defaults to true.
 */
package com.welnefen.vcplayer.plugin

import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.wraper.VCPlayerWrapper

interface VCPlayerPlugin {
    val pluginType: PluginType

    fun config(config: VCPluginConfig)

    fun action() {}

    fun hasSubtitle(): Boolean = true

    fun setup()

    fun register(player: VCPlayer, playerWrapper: VCPlayerWrapper)
}
