/*
 * Connects Google IMA ads to a player whose wrapper is an ExoVCPlayerWrapper, and relays every IMA
 * error and ad event to the caller's optional listeners and then to each of the wrapper's
 * listeners. register stores the player, the wrapper and the context, then calls prepare. prepare
 * builds an ImaAdsLoader and installs a media source factory that supplies that loader. setup
 * later binds the loader to the wrapper's built player. register must therefore run before setup
 * and before any of the ad control methods, and for any other wrapper type the loader is never
 * built.
 */
package com.welnefen.plugin.ima

import android.content.Context
import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.plugin.PluginType
import com.welnefen.vcplayer.plugin.VCPlayerPlugin
import com.welnefen.vcplayer.plugin.VCPluginConfig
import com.welnefen.vcplayer.wraper.ExoVCPlayerWrapper
import com.welnefen.vcplayer.wraper.VCPlayerWrapper
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AdViewProvider

/**
 * pluginConfig is a var so config() can replace it, but prepare reads it only once, so a config
 * given after register has no effect on the loader already built.
 */
class VCImaPlugin(
    private var pluginConfig: VCImaPluginConfig = VCImaPluginConfig(),
    private val adEventListener: AdEvent.AdEventListener? = null,
    private val adErrorListener: AdErrorEvent.AdErrorListener? = null
) : VCPlayerPlugin {

    /**
     * Every lateinit field below is assigned in register or prepare, and reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Assigned only when the wrapper is an ExoVCPlayerWrapper, so setup, skipAd and destroyAd
     * depend on that branch having run.
     */
    private lateinit var adsLoader: ImaAdsLoader
    private lateinit var playerWrapper: VCPlayerWrapper
    private lateinit var player: VCPlayer

    /**
     * Configs of any other VCPluginConfig type are ignored without error, and the current
     * pluginConfig is kept.
     */
    override fun config(config: VCPluginConfig) {
        if (config is VCImaPluginConfig) {
            pluginConfig = config
        }
    }

    override val pluginType: PluginType
        get() = PluginType.ADS

    /**
     * The fields must be set before prepare runs, because prepare reads player.view, context and
     * playerWrapper.
     */
    override fun register(player: VCPlayer, playerWrapper: VCPlayerWrapper) {
        this.player = player
        this.playerWrapper = playerWrapper
        this.context = player.context
        prepare()
    }

    /**
     * Builds the IMA loader and hands its media source factory to the wrapper. This has to happen
     * before the player is built, since setConfig applies that factory to playBuilder.
     */
    private fun prepare() {
        val exoPlayerWrapper = playerWrapper
        if (exoPlayerWrapper is ExoVCPlayerWrapper) {
            // The lambdas below capture this collection object and iterate it when each event
            // fires, so listeners present at that moment are notified.
            val listeners = exoPlayerWrapper.listeners
            // setPlayAdBeforeStartPosition(true) makes playback that starts partway into content
            // still play an ad scheduled at or before that start position.
            val builder = ImaAdsLoader.Builder(context)
                .setAdErrorListener { adErrorEvent ->
                    adErrorListener?.onAdError(adErrorEvent)
                    // Wrapper listeners receive only the numeric error code, while the caller's
                    // listener receives the full AdErrorEvent.
                    listeners.forEach {
                        it.onErrorAd(adErrorEvent.error.errorCodeNumber)
                    }
                }
                .setAdEventListener { adEvent ->
                    adEventListener?.onAdEvent(adEvent)
                    // The caller's listener has already seen the event, including types that fall
                    // to the empty else branch and so reach no wrapper listener.
                    when (adEvent.type) {
                        AdEvent.AdEventType.STARTED -> {
                            listeners.forEach {
                                // Only the ad id of the started ad is passed on, and no other ad
                                // data reaches the wrapper listeners.
                                it.onAdStarted(adEvent.ad.adId)
                            }
                        }
                        AdEvent.AdEventType.RESUMED -> {
                            listeners.forEach {
                                it.onAdResumed()
                            }
                        }
                        AdEvent.AdEventType.PAUSED -> {
                            listeners.forEach {
                                it.onAdPause()
                            }
                        }
                        AdEvent.AdEventType.COMPLETED -> {
                            listeners.forEach {
                                it.onAdCompleted()
                            }
                        }
                        AdEvent.AdEventType.LOADED -> {
                            listeners.forEach {
                                it.onAdLoaded()
                            }
                        }
                        AdEvent.AdEventType.CLICKED ->{
                            listeners.forEach {
                                it.onClicked()
                            }
                        }
                        AdEvent.AdEventType.CUEPOINTS_CHANGED ->{
                            listeners.forEach {
                                it.onCuePointsChanged()
                            }
                        }
                        AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED ->{
                            listeners.forEach {
                                it.onContentPauseRequested()
                            }
                        }
                        AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ->{
                            listeners.forEach {
                                it.onContentResumeRequested()
                            }
                        }
                        AdEvent.AdEventType.ALL_ADS_COMPLETED ->{
                            listeners.forEach {
                                it.onAllAdsCompleted()
                            }
                        }
                        AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED ->{
                            listeners.forEach {
                                it.onSkippableStateChanged()
                            }
                        }
                        AdEvent.AdEventType.SKIPPED ->{
                            listeners.forEach {
                                it.onAdSkipped()
                            }
                        }
                        AdEvent.AdEventType.TAPPED ->{
                            listeners.forEach {
                                it.onAdTapped()
                            }
                        }
                        AdEvent.AdEventType.ICON_TAPPED ->{
                            listeners.forEach {
                                it.onAdIconTapped()
                            }
                        }
                        AdEvent.AdEventType.AD_PROGRESS ->{
                            listeners.forEach {
                                it.onAdProgress()
                            }
                        }
                        AdEvent.AdEventType.AD_BUFFERING ->{
                            listeners.forEach {
                                it.onAdBuffering()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_STARTED ->{
                            listeners.forEach {
                                it.onAdBreakStarted()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_READY ->{
                            listeners.forEach {
                                it.onAdBreakReady()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_ENDED ->{
                            listeners.forEach {
                                it.onAdBreakEnded()
                            }
                        }
                        AdEvent.AdEventType.AD_BREAK_FETCH_ERROR ->{
                            listeners.forEach {
                                it.onAdBreakFetchError()
                            }
                        }
                        AdEvent.AdEventType.AD_PERIOD_STARTED ->{
                            listeners.forEach {
                                it.onAdPeriodStarted()
                            }
                        }
                        AdEvent.AdEventType.AD_PERIOD_ENDED ->{
                            listeners.forEach {
                                it.onAdPeriodEnded()
                            }
                        }
                        AdEvent.AdEventType.FIRST_QUARTILE ->{
                            listeners.forEach {
                                it.onFirstQuartile()
                            }
                        }
                        AdEvent.AdEventType.MIDPOINT ->{
                            listeners.forEach {
                                it.onMidPoint()
                            }
                        }
                        AdEvent.AdEventType.THIRD_QUARTILE ->{
                            listeners.forEach {
                                it.onThirdQuartile()
                            }
                        }
                        AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED ->{
                            listeners.forEach {
                                it.onIconFallbackImageClosed()
                            }
                        }
                        AdEvent.AdEventType.LOG ->{
                            listeners.forEach {
                                it.onLog()
                            }
                        }
                        else -> {
                        }
                    }
                }
                .setPlayAdBeforeStartPosition(true)
            // With the default empty list the setter is skipped, so the builder's own companion
            // slot setting stays in place.
            if(pluginConfig.companionAdSlots.isNotEmpty()){
                builder.setCompanionAdSlots(pluginConfig.companionAdSlots)
            }
            // One loader is built per prepare call and is reused for all the media the factory
            // creates.
            adsLoader = builder.build()
            // The player view doubles as the ad overlay container
            val mediaSourceFactory = DefaultMediaSourceFactory(context)
                .setAdsLoaderProvider {
                    // The provider ignores its ads configuration argument and returns the same
                    // loader each time, so every ad tag shares this one instance.
                    adsLoader
                }.setAdViewProvider(player.view as AdViewProvider)
            // The wrapper applies this factory when it builds the player, which is why prepare
            // runs inside register rather than in setup.
            exoPlayerWrapper.mediaSourceFactory = mediaSourceFactory
        }
    }

    /**
     * setup reads adsLoader, so register must have run first with an Exo wrapper, and the
     * wrapper's player must exist by the time this is called.
     */
    override fun setup() {
        val exoPlayerWrapper = playerWrapper
        if (exoPlayerWrapper is ExoVCPlayerWrapper) {
            adsLoader.setPlayer(exoPlayerWrapper.player)
        }
    }

    /**
     * Ads play inside the player's own timeline, so this resumes the whole player, including
     * content if no ad is active.
     */
    fun playAd() {
        player.play()
    }
    /**
     * This pauses the whole player in the same way, whether an ad or content is playing.
     */
    fun pauseAd() {
        player.pause()
    }
    fun skipAd(){
        // The skip request goes to the loader rather than the player, so it needs prepare to have
        // built the loader.
        adsLoader.skipAd()
    }
    fun destroyAd(){
        // After release the loader is not rebuilt here, and only a new register call creates a
        // fresh one.
        adsLoader.release()
    }
}
