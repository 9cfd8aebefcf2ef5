// Accompanist's pager API, handed on to Compose foundation's HorizontalPager.
package com.google.accompanist.pager

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@RequiresOptIn(message = "Accompanist Pager is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagerApi

@Stable
class PagerState(currentPage: Int = 0) {
    internal var pageCount by mutableIntStateOf(0)
    internal val state = androidx.compose.foundation.pager.PagerState(currentPage) { pageCount }

    val currentPage: Int get() = state.currentPage
}

/**
 * Uses remember, so the page is lost on recreation; Accompanist's rememberPagerState uses
 * rememberSaveable and keeps it.
 */
@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState = remember { PagerState(initialPage) }

@Composable
fun HorizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    state.pageCount = count
    androidx.compose.foundation.pager.HorizontalPager(state = state.state, modifier = modifier, pageContent = content)
}
