package com.ralvivia.ui.components.loadimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import com.welnefen.sdui.core.utils.extensions.shimmer
import com.ralvivia.ui.components.R

@Composable
fun LoadImage(url: String) {
    Box {
        // Shows a shimmering box filling the slot while the url loads.
        SubcomposeAsyncImage(
            model = url,
            contentDescription = "news image",
            modifier = Modifier
                .fillMaxSize(),
            loading = {
                Box(modifier = Modifier.fillMaxSize().shimmer())
            },
        )

        // Drawn after the async image in the same Box, so with an empty url the placeholder sits
        // on top of whatever the loader shows.
        if (url.isEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.img_place_holder),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
