// Stand-in for ExoPlayer 2's IMA extension (ImaAdsLoader), an ad service that is not rebuilt: no
// network. An item's ad tag gets one pre-roll break of AD_DURATION_MS that the player plays; its
// events reach the listeners in a real break's order, and companion slots with a container and a
// size are filled. An ad tag that is not an http(s) URL fails with FAILED_TO_REQUEST_ADS.
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.FillableSlot
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.StandInPlayer
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.AdViewProvider

class ImaAdsLoader private constructor(
    private val adErrorListener: AdErrorEvent.AdErrorListener?,
    private val adEventListener: AdEvent.AdEventListener?,
    private val companionAdSlots: Collection<CompanionAdSlot>,
) : AdsLoader {
    /**
     * Built at construction here, so it is never null; in ExoPlayer's ImaAdsLoader the ad display
     * container is null until ads have been requested.
     */
    val adDisplayContainer: AdDisplayContainer? = AdDisplayContainer()
    private var player: Player? = null
    private var ad: Ad? = null
    private var quartiles = 0
    private var released = false

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        released = true
        player = null
    }

    /**
     * Only a StandInPlayer is told to skip; with any other player or none nothing happens, whereas
     * ExoPlayer's ImaAdsLoader skips the playing ad through the IMA ads manager.
     */
    fun skipAd() {
        (player as? StandInPlayer)?.skipAd()
    }

    override fun requestAds(adsConfiguration: MediaItem.AdsConfiguration, adViewProvider: AdViewProvider?): Long? {
        if (released) return null
        if (adsConfiguration.adTagUri.scheme !in setOf("http", "https")) {
            val error = AdError(FAILED_TO_REQUEST_ADS, "Ads request failed: ${adsConfiguration.adTagUri}")
            adErrorListener?.onAdError(object : AdErrorEvent {
                override val error = error
            })
            return null
        }
        val id = "ad-${++adCount}"
        ad = object : Ad {
            override val adId = id
        }
        quartiles = 0
        send(AdEventType.LOADED)
        send(AdEventType.CONTENT_PAUSE_REQUESTED)
        send(AdEventType.STARTED)
        companionAdSlots.forEach { slot -> (slot as? FillableSlot)?.fill() }
        return AD_DURATION_MS
    }

    override fun handleAdProgress(positionMs: Long, durationMs: Long) {
        send(AdEventType.AD_PROGRESS)
        while (quartiles < 3 && positionMs >= durationMs * (quartiles + 1) / 4) {
            send(QUARTILES[quartiles++])
        }
    }

    override fun handleAdBreakEnded(skipped: Boolean) {
        send(if (skipped) AdEventType.SKIPPED else AdEventType.COMPLETED)
        send(AdEventType.CONTENT_RESUME_REQUESTED)
        send(AdEventType.ALL_ADS_COMPLETED)
        ad = null
    }

    private fun send(eventType: AdEventType) {
        val current = ad ?: return
        adEventListener?.onAdEvent(object : AdEvent {
            override val type = eventType
            override val ad = current
        })
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var adEventListener: AdEvent.AdEventListener? = null
        private var companionAdSlots: Collection<CompanionAdSlot> = emptyList()

        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener) = apply { adErrorListener = listener }
        fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { adEventListener = listener }
        /**
         * The flag is ignored here, whereas in ExoPlayer it decides whether an ad break placed
         * before the start position is played.
         */
        fun setPlayAdBeforeStartPosition(playAdBeforeStartPosition: Boolean) = this
        fun setCompanionAdSlots(slots: Collection<CompanionAdSlot>) = apply { companionAdSlots = slots }
        fun build() = ImaAdsLoader(adErrorListener, adEventListener, companionAdSlots)
    }

    companion object {
        const val AD_DURATION_MS = 8_000L
        const val FAILED_TO_REQUEST_ADS = 1005
        private val QUARTILES = listOf(AdEventType.FIRST_QUARTILE, AdEventType.MIDPOINT, AdEventType.THIRD_QUARTILE)
        private var adCount = 0
    }
}
