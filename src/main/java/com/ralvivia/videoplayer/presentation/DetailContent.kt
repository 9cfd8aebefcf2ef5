/*
 * Shows a news detail screen with a back bar over a column whose content depends on the view
 * model's loading flag. While loading, it shows only the caller's thumbnail, title and
 * description. Afterwards it shows a video player when a source URL exists, or else a thumbnail,
 * followed by the loaded detail's title and description, each falling back to the caller's values.
 * Player callbacks write into local state: fullscreen hides the top bar, the ads callback toggles
 * the share button, and progress updates the duration that back-bar taps forward to onClick.
 */
package com.ralvivia.videoplayer.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnefen.vcplayer.VCConfig
import com.welnefen.vcplayer.VCSource
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.ralvivia.data.bugaboo.Analytic.FirebaseAnalytic
import com.ralvivia.ui.components.R
import com.ralvivia.ui.components.loadimage.LoadImage
import com.ralvivia.ui.components.player.AppVCPlayer
import com.ralvivia.ui.components.view.BackBar
import com.ralvivia.ui.theme.AppColor
import com.ralvivia.videoplayer.presentation.viewmodel.NewsDetailViewModel
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
fun DetailContent(
    thumb: String,
    title: String,
    description: String,
    detailViewModel: NewsDetailViewModel,
    onClick: (String , String) -> Unit,
    sendDebug: Boolean,
    name: String,
    entryId: String,
    titleHeader: String
) {
    // collectAsState subscribes to each view model flow, so any emission recomposes this screen
    // with the new value.
    val loadingState = detailViewModel.loadingState.collectAsState()
    val newsDetail = detailViewModel.feedContentCheck.collectAsState()
    val src = detailViewModel.src.collectAsState()
    val adsBanner = detailViewModel.adsBanner.collectAsState()
    val adsVideo = detailViewModel.adsVideo.collectAsState()
    // Written only by the player's isAds callback and passed to BackBar, so the share option
    // follows what the player reports.
    var isShowShare by remember { mutableStateOf(false) }
    val family = FontFamily(Font(R.font.sukhumvit))
    // Analytics category: "categories" becomes "list", and any other name passes through
    // unchanged, so "sport" stays "sport".
    val category1 = if (name == "categories") "list" else name
    val analytic = koinInject<FirebaseAnalytic>()
    var isFullScreen by remember { mutableStateOf(false) }
    // Stays "none" until the player first reports a time through percent. A back or share tap
    // before playback therefore passes "none" to onClick.
    var duration by remember { mutableStateOf("none") }
    // A new listener object is built on every recomposition and handles only fullscreen changes.
    // Setting isFullScreen to true removes the whole top bar, so the player can take the screen.
    val listener = object : VCPlayerEventListener {
        override fun onFullscreen(value: Boolean) {
            isFullScreen = value
        }
    }
    // When isFullScreen is true, the topBar lambda draws nothing, and the Scaffold gets no bar at
    // all.
    Scaffold(topBar = {
        if(!isFullScreen){
            BackBar(
                title = "รายละเอียด",
                isShowShare
            ) {
                // BackBar hands back a String, which is forwarded together with the latest
                // duration value.
                onClick.invoke(it, duration)
            }
        }
    }) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(AppColor.Primary)
        ) {
            // While loadingState is true, nothing from the view model's detail is read, and only
            // the caller-supplied values appear.
            if (loadingState.value){
                Box(
                    modifier = Modifier
                        .aspectRatio(16 / 9f)
                        .fillMaxWidth()
                ) {
                    LoadImage(url = thumb)
                }
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    Text(
                        text = title,
                        fontSize = 22.sp,
                        fontFamily = family,
                        color = AppColor.White,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 8.dp)
                    )
                    Text(
                        text = description,
                        fontSize = 16.sp,
                        fontFamily = family,
                        color = AppColor.White,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 8.dp)
                    )
                }
            }else {
                // isNullOrEmpty rejects both null and "", so the player is built only with a
                // non-empty source. The `?: ""` fallback inside VCSource therefore never applies
                // here.
                if (!src.value.isNullOrEmpty()) {
                    // The player config and the tablet flag come from Koin, and the flag is looked
                    // up by the "isTablet" qualifier. Each progress callback overwrites duration
                    // with time, then logs an analytics event. In that event, percent fills both
                    // contentType and videoPercentage, and perSec fills playerDuration.
                    AppVCPlayer(
                        source = VCSource(
                           src.value ?: "", adsVideo.value
                        ),
                        config = koinInject<VCConfig>(),
                        listener = listener,
                        adBanner = adsBanner.value ?: "",
                        sendDebug = sendDebug,
                        percent = { percent, time, event, perSec ->
                            duration = time
                            analytic.playerContent(
                                event = event,
                                category1 = category1,
                                category2 = titleHeader,
                                category3 = "watch",
                                totalDuration = time,
                                entryId = entryId,
                                detail = title,
                                contentType = percent,
                                playerDuration = perSec,
                                videoPercentage = percent
                            )
                        },
                        isAds = {
                           isShowShare = it
                        },
                        isTablet = koinInject<Boolean>(qualifier = named("isTablet"))
                    )
                } else {
                    // Without a source, this shows the loaded detail's thumbnail when present, and
                    // the caller's thumb otherwise.
                    Box(
                        modifier = Modifier
                            .aspectRatio(16 / 9f)
                            .fillMaxWidth()
                    ) {
                        LoadImage(url = newsDetail.value?.thumb?: thumb)
                    }
                }
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    // With sendDebug on, the raw banner value is printed, and it appears as "null"
                    // when no banner has been emitted.
                    if (sendDebug){
                        Text(
                            text = "banner: ${adsBanner.value}",
                            fontSize = 14.sp,
                            color = AppColor.Gray,
                        )
                    }
                    // The title and description below prefer the view model's detail and fall back
                    // to the parameters when the detail or the field is null.
                    Text(
                        text = newsDetail.value?.title?: title,
                        fontSize = 22.sp,
                        fontFamily = family,
                        color = AppColor.White,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 8.dp)
                    )
                    Text(
                        text = newsDetail.value?.description?: description,
                        fontSize = 16.sp,
                        fontFamily = family,
                        color = AppColor.White,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 8.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun NewsDetailContentPreview() {
}
