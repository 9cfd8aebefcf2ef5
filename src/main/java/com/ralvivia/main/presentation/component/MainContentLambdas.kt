package com.ralvivia.main.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.welnefen.sdui.core.utils.extensions.shimmer

// Shimmer placeholder shown while an image is loading.
internal val shimmerLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    Box(modifier = Modifier.fillMaxSize().shimmer())
}

// Navigation destination with no content.
internal val emptyDestination: @Composable (NavBackStackEntry) -> Unit = {
}
