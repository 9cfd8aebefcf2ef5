/*
 * Draws a loading screen: a white circular spinner on the primary colour background, filling only
 * what the caller's modifier gives it.
 */
package com.ralvivia.ui.components.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralvivia.ui.theme.AppColor

@Composable
fun AppLoadingFullScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(AppColor.Primary),
        contentAlignment = Alignment.TopStart
    ) {
        // Its own Center alignment overrides the Box's TopStart, so the spinner stays centred.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = AppColor.White,
        )
    }
}
