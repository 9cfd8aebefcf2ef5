/*
 * Renders a swipeable carousel of highlight banners followed by a row of page-indicator dots. Each
 * page shows a cropped remote image that opens the banner's link when tapped, with a coloured
 * gradient strip and the banner title over its lower part. The pager state created in BannerView
 * is read by both the pager and the dot row, so the dot for the page on screen is highlighted. The
 * preview function has an empty body and draws nothing.
 */
package com.ralvivia.ui.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.annotation.ExperimentalCoilApi
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralvivia.core.utils.extensions.openWebOrDeeplink
import com.ralvivia.module.HighlightBanner
import com.ralvivia.ui.theme.AppColor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * The size of slideList sets both the page count and the dot count; an empty list gives a pager
 * with no pages and no dots.
 */
@ExperimentalCoilApi
@ExperimentalPagerApi
@Composable
fun BannerView(slideList: List<HighlightBanner>) {
    // The font family is rebuilt on every recomposition of BannerView and is used only for the
    // banner title.
    val customFont = FontFamily(
        Font(R.font.sukhumvit_bold)
    )
    // The same state object drives the pager and is read by the dot row below through its
    // currentPage.
    val pagerState = rememberPagerState()
    // The context is captured here during composition because the click lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            count = slideList.size,
            state = pagerState,
        ) { page ->
            Box(contentAlignment = Alignment.TopStart) {
                // A spinner is shown while the image loads, and the image then crossfades in,
                // cropped to fill a 16:9 box at full width.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(slideList[page].thumbnail)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The page index is captured per page, so tapping any image passes
                            // that banner's own url.
                            context.openWebOrDeeplink(slideList[page].url)
                        }
                        .aspectRatio(16f / 9f),
                    loading = {
                        CircularProgressIndicator()
                    },
                    contentScale = ContentScale.Crop,
                )
                // At full width a 32:9 ratio gives half the height of the 16:9 image, so the strip
                // covers its lower half (360 wide gives an image 202.5 tall and a strip 101.25
                // tall). The strip fades from transparent to bodyBgColor; a null or unparsable
                // colour falls back to "#0066FF", so the outer parseColor only sees a string that
                // already parsed.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .aspectRatio(32f/9f)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    AppColor.Transparent,
                                    Color(
                                        AndroidColor.parseColor(
                                            slideList[page].bodyBgColor?.takeIf { runCatching { AndroidColor.parseColor(it) }.isSuccess }
                                                ?: "#0066FF"
                                        )
                                    )
                                )
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The title sits at the bottom-left of the gradient strip, inset 24dp, in
                    // white.
                    Text(
                        slideList[page].title,
                        modifier = Modifier
                            .padding(24.dp)
                            .align(Alignment.BottomStart),
                        color = AppColor.White,
                        fontSize = 20.sp,
                        fontFamily = customFont,
                        textAlign = TextAlign.Left,
                    )
                }

            }

        }

        // Dots are drawn only when there are at least two banners.
        val imageCount = slideList.size
        if (imageCount > 1) {
            // The value 10 serves as both each dot's diameter and the gap above the row, in dp.
            val dotSize = 10
            Row(
                modifier = Modifier
                    .heightIn(min = 0.dp)
                    .padding(top = dotSize.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                (0 until imageCount).forEach { id ->
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .clip(CircleShape)
                            .size(dotSize.dp)
                            .background(
                                if (pagerState.currentPage == id) {
                                    // The current page's dot is light blue, every other dot is
                                    // white, and all dots share a 1dp blue circular border.
                                    AppColor.LightBlue
                                } else {
                                    AppColor.White
                                }
                            )
                            .border(1.dp, AppColor.Blue, CircleShape)
                    )
                }
            }
        }
    }
}

/**
 * The preview function has an empty body, so it renders nothing.
 */
@Preview
@Composable
fun BannerPreview() {
}
