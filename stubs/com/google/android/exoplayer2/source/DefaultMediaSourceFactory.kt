// Stand-in for ExoPlayer 2's DefaultMediaSourceFactory: holds the data source that media is read
// through, and the ads loader provider and ad view provider used for items with an ad tag.
package com.google.android.exoplayer2.source

import android.content.Context
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class DefaultMediaSourceFactory(val dataSourceFactory: DataSource.Factory) {
    constructor(context: Context) : this(DefaultDataSourceFactory(context))

    var adsLoaderProvider: AdsLoader.Provider? = null
        private set
    var adViewProvider: AdViewProvider? = null
        private set

    fun setAdsLoaderProvider(provider: AdsLoader.Provider?) = apply { adsLoaderProvider = provider }

    fun setAdViewProvider(provider: AdViewProvider?) = apply { adViewProvider = provider }
}
