// Stand-in for Google Mobile Ads' banner (an ad service that can't be had here): AdView keeps its ad
// unit and size, shows a plain placeholder of the banner's size and logs each load; no ad is fetched.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context) : View(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    /**
     * A missing unit or size only logs null here; Mobile Ads throws IllegalStateException.
     */
    fun loadAd(request: AdRequest) {
        Log.i(TAG, "loadAd $adUnitId ${adSize?.width}x${adSize?.height}")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val size = adSize ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension((size.width * density).toInt(), (size.height * density).toInt())
    }

    private companion object {
        const val TAG = "AdView"
    }
}
