package com.ralvivia.ui.components.view

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The banner ad of adUnit: the ad SDK's banner view for the unit, asked to load when it is made.
 */
@Composable
fun AdBanner(modifier: Modifier = Modifier, adUnit: String) {
    // 50.dp matches the 320x50 dp standard banner size, so the ad is not clipped.
    AndroidView(
        modifier = modifier.height(50.dp),
        factory = { context ->
            AdView(context).apply {
                adSize = AdSize.BANNER
                // The unit id and the load are set only when the view is made, so a later adUnit
                // is not applied to it.
                adUnitId = adUnit
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}
