package com.welnefen.vcplayer.listener

import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Interface definition for a callback to be notified of Ad events.
 *
 * This listener provides callbacks for various Ad events such as ad breaks, completion, errors, and user interactions.
 */
interface AdsEventListener {

    // --- Ad Break Events ---

    /**
     * Called when an ad break is ready to be played.
     */
    fun onAdBreakReady() {}

    /**
     * Called when an error occurs while fetching an ad break.
     */
    fun onAdBreakFetchError() {}

    /**
     * Called when an ad break has started.
     */
    fun onAdBreakStarted() {}

    /**
     * Called when an ad break has ended.
     */
    fun onAdBreakEnded() {}

    // --- Ad Playback Events ---

    /**
     * Called when an ad period has started.
     */
    fun onAdPeriodStarted() {}

    /**
     * Called when an ad period has ended.
     */
    fun onAdPeriodEnded() {}

    /**
     * Called when an ad has been successfully loaded.
     */
    fun onAdLoaded() {}

    /**
     * Called when an ad has completed playback.
     */
    fun onAdCompleted() {}

    /**
     * Called when an ad has the first quartile.
     */
    fun onFirstQuartile() {}

    /**
     * Called when an ad has the second quartile (midpoint).
     */
    fun onMidPoint() {}

    /**
     * Called when an ad has the third quartile.
     */
    fun onThirdQuartile() {}

    /**
     * Called when an ad has been skipped.
     */
    fun onAdSkipped() {}

    // --- Ad Interaction Events ---

    /**
     * Called when a VAST ad has been tapped.
     */
    fun onAdTapped() {}

    /**
     * Called when a VAST ad's clickable icon has been tapped.
     */
    fun onAdIconTapped() {}

    /**
     * Called when a VAST ad has been clicked. Used for engagement events.
     */
    fun onClicked() {}

    /**
     * Called when ad playback has started or ad rendering was started.
     *
     * @param adId The id of the started ad.
     */
    fun onAdStarted(adId: String) {}

    // --- Ad Control and Display Events ---

    /**
     * Called when ad playback or rendering has been paused.
     */
    fun onAdPause() {}

    /**
     * Called when ad playback or rendering has resumed following a pause.
     */
    fun onAdResumed() {}

    /**
     * Called periodically with updates on the playback time that has elapsed for an ad.
     */
    fun onAdProgress() {}

    /**
     * Called when a ad's skippable state has changed.
     */
    fun onSkippableStateChanged() {}

    /**
     * Called when a custom tracking event has occurred.
     */
    fun onLog() {}

    /**
     * Called when a fallback image for an ad icon has been closed.
     */
    fun onIconFallbackImageClosed() {}

    /**
     * Called when the cue points in the stream have been updated, typically from a new manifest.
     */
    fun onCuePointsChanged() {}

    /**
     * Called when the stream is buffering, which is useful for coordinating ad/content transitions.
     */
    fun onAdBuffering() {}

    // --- Error Handling ---

    /**
     * Called when an ad error occurs.
     *
     * @param code The error code.
     */
    fun onErrorAd(code: Int) {}

    // --- Content Playback Events ---

    /**
     * Called when the stream should pause for content, not necessarily when ad break starts.
     */
    fun onContentPauseRequested() {}

    /**
     * Called when the stream should resume from an ad break.
     */
    fun onContentResumeRequested() {}

    /**
     * Called when all ads have completed.
     */
    fun onAllAdsCompleted() {}

    // --- Catch-all ---

    /**
     * Called when any other AdEvent occurs.
     */
    fun onAdEvent(event: AdEvent) {}
}
