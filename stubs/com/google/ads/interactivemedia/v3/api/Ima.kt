// Stand-in for the IMA SDK's client API (com.google.ads.interactivemedia.v3.api), an ad service that
// is not rebuilt: the types and members the project calls. ImaAdsLoader plays breaks through them.
package com.google.ads.interactivemedia.v3.api

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

interface Ad {
    val adId: String
}

interface AdEvent {
    val type: AdEventType
    val ad: Ad

    fun interface AdEventListener {
        fun onAdEvent(adEvent: AdEvent)
    }

    enum class AdEventType {
        ALL_ADS_COMPLETED, AD_BREAK_FETCH_ERROR, CLICKED, COMPLETED, CUEPOINTS_CHANGED,
        CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, FIRST_QUARTILE, LOG, AD_BREAK_READY,
        MIDPOINT, PAUSED, RESUMED, SKIPPABLE_STATE_CHANGED, SKIPPED, STARTED, TAPPED, ICON_TAPPED,
        ICON_FALLBACK_IMAGE_CLOSED, THIRD_QUARTILE, LOADED, AD_PROGRESS, AD_BUFFERING,
        AD_BREAK_STARTED, AD_BREAK_ENDED, AD_PERIOD_STARTED, AD_PERIOD_ENDED
    }
}

class AdError(val errorCodeNumber: Int, message: String) : Exception(message)

interface AdErrorEvent {
    val error: AdError

    fun interface AdErrorListener {
        fun onAdError(adErrorEvent: AdErrorEvent)
    }
}

interface CompanionAdSlot {
    fun isFilled(): Boolean
    fun setContainer(container: ViewGroup)
    fun setSize(width: Int, height: Int)
}

/** How the stand-in ads loader fills a companion slot when a break starts. */
internal interface FillableSlot {
    fun fill()
}

enum class FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }

class FriendlyObstruction(
    val view: View,
    val purpose: FriendlyObstructionPurpose,
    val detailedReason: String?,
)

/**
 * A plain class with a public constructor that only stores obstructions; the IMA SDK's
 * AdDisplayContainer is an interface created through ImaSdkFactory.
 */
class AdDisplayContainer {
    val friendlyObstructions = mutableListOf<FriendlyObstruction>()

    fun registerFriendlyObstruction(friendlyObstruction: FriendlyObstruction) {
        friendlyObstructions += friendlyObstruction
    }
}

class ImaSdkFactory private constructor() {
    fun createFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose, reason: String?) =
        FriendlyObstruction(view, purpose, reason)

    fun createCompanionAdSlot(): CompanionAdSlot = CompanionSlot()

    /** A companion is filled when an ad break starts while it has a container and a size. */
    private class CompanionSlot : CompanionAdSlot, FillableSlot {
        private var container: ViewGroup? = null
        private var width = 0
        private var height = 0
        private var filled = false

        override fun isFilled() = filled

        override fun fill() {
            val target = container ?: return
            if (width <= 0 || height <= 0) return
            target.removeAllViews()
            // Fills the slot with a plain colored view of the set size, whereas the IMA SDK
            // renders the companion creative from the ad response.
            target.addView(View(target.context).apply { setBackgroundColor(Color.rgb(255, 193, 7)) }, width, height)
            filled = true
        }

        override fun setContainer(container: ViewGroup) {
            this.container = container
        }

        override fun setSize(width: Int, height: Int) {
            this.width = width
            this.height = height
        }
    }

    companion object {
        private val instance = ImaSdkFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
