/*
 * Shows a remote image through Coil's subcomposing loader and falls back to a bundled placeholder
 * drawable when no URL is given.
 */
package com.welnefen.sdui.core.ui.component.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import com.welnefen.sdui.core.R

/**
 * Loads the image at model, showing loading meanwhile; with no model the placeholder is shown.
 */
@Composable
fun AppAsyncImage(
    model: String?,
    modifier: Modifier = Modifier,
    loading: @Composable () -> Unit = {},
    contentScale: ContentScale = ContentScale.Fit,
) {
    // An empty string counts as no model, so it shows the placeholder instead of starting a load.
    if (model.isNullOrEmpty()) {
        Image(
            painter = painterResource(id = R.drawable.place_holder),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale,
        )
    } else {
        // Subcomposition lets the caller's loading content show while the request runs. Both
        // branches pass the same modifier and content scale, so the layout does not change between
        // them.
        SubcomposeAsyncImage(
            model = model,
            contentDescription = null,
            modifier = modifier,
            loading = { loading() },
            contentScale = contentScale,
        )
    }
}
