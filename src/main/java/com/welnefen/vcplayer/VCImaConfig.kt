/*
 * Holds an optional IMA SDK companion ad slot, absent by default.
 */
package com.welnefen.vcplayer

import com.google.ads.interactivemedia.v3.api.CompanionAdSlot

data class VCImaConfig(val companionAdSlot: CompanionAdSlot? = null)
