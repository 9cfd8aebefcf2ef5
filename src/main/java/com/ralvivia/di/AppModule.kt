/*
 * Registers Koin singletons for the player configuration, two qualified strings, a tablet flag and
 * the IO dispatcher, and a view-model definition for SduiViewModel. Each single is created on
 * first resolution and then reused.
 */
package com.ralvivia.di

import android.content.Context
import com.welnefen.vcplayer.VCConfig
import com.welnefen.vcplayer.VCHeader
import com.welnefen.vcplayer.VCImaConfig
import com.ralvivia.R
import com.ralvivia.sdui.presentation.viewmodel.SduiViewModel
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {

    // The companion ad slot is built once, when this config is first requested.
    single<VCConfig> {
        VCConfig(
            vcHeader = VCHeader(header = hashMapOf("Referer" to "https://www.video-portal.example")),

            adsIma = VCImaConfig(
                ImaSdkFactory.getInstance().createCompanionAdSlot()
            )
        )
    }
    // Both String entries are qualified, so callers must pass the matching named(...) qualifier.
    single<String>(named("version")) {
        "5.0.8"
    }
    single<String>(named("api_name")) {
        "YOUR_API_NAME"
    }

    single<Boolean>(named("isTablet")) {
        // Needs a Context registered elsewhere in the graph, or resolution fails.
        get<Context>().resources.getBoolean(R.bool.isTablet)
    }


    // Unqualified, so every get<CoroutineDispatcher>() receives Dispatchers.IO.
    single<CoroutineDispatcher> { Dispatchers.IO }

    // SduiViewModel
    viewModel { SduiViewModel(get()) }

}
