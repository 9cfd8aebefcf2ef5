/*
 * Player settings with defaults: repeat off, autoplay on, sound unmuted, and no header or ad
 * config.
 */
package com.welnefen.vcplayer

import android.view.View

data class VCConfig(
  val repeat: VCRepeatMode = VCRepeatMode.OFF,
  val isAutoPlay: Boolean = true,
  val isMuted: Boolean = false,
  val vcHeader: VCHeader? = null,
  val adsIma: VCImaConfig? = null,
  var viewsList: ArrayList<View> = ArrayList()
)
