/*
 * Holds the IMA companion ad slots that prepare hands to the loader when the list is non-empty.
 */
package com.welnefen.plugin.ima

import com.welnefen.vcplayer.plugin.VCPluginConfig
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot

class VCImaPluginConfig(
    val companionAdSlots : List<CompanionAdSlot> = emptyList()
) : VCPluginConfig
