// Stand-in for ExoPlayer 2's AdsLoader contract: what a media source factory asks for when an item
// carries an ad tag. The stand-in player drives a loader through start/stop.
package com.google.android.exoplayer2.source.ads

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AdViewProvider

interface AdsLoader {
    fun setPlayer(player: Player?)
    fun release()

    /** The player asks for an item's ad break; the answer is the break's length, or null for none. */
    fun requestAds(adsConfiguration: MediaItem.AdsConfiguration, adViewProvider: AdViewProvider?): Long? =
        null

    fun handleAdProgress(positionMs: Long, durationMs: Long) {}

    fun handleAdBreakEnded(skipped: Boolean) {}

    fun interface Provider {
        fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader?
    }
}
