/*
 * Embeds a VCPlayer in a Compose layout, reports watch progress through the percent callback, and
 * switches the activity to landscape fullscreen when the player reports a fullscreen change. A
 * polling loop samples duration and position every 900 ms into remembered state. The play and
 * pause listeners read that same state, so their reports can lag the true position by up to one
 * tick. checkLoop only moves forward through "0", "none", "25", "50", "75" and "100", so each
 * milestone event fires at most once per composition. Lifecycle events drive play and pause, and a
 * companion ad slot is checked once after two seconds to decide whether a fallback banner is
 * shown.
 */
package com.ralvivia.ui.components.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.widget.LinearLayout
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.welnefen.vcplayer.VCConfig
import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.VCPlayerView
import com.welnefen.vcplayer.VCSource
import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.welnefen.vcplayer.plugin.VCPlayerPlugin
import com.ralvivia.ui.components.view.AdBanner
import com.ralvivia.ui.theme.AppColor
import kotlinx.coroutines.delay

/**
 * percent receives, in order, a percent string, the formatted duration, an event name and the
 * formatted position. isAds is called with true once, when the start event fires.
 */
@Composable
fun AppVCPlayer(
    modifier: Modifier = Modifier,
    source: VCSource,
    config: VCConfig? = null,
    playerPlugin: List<VCPlayerPlugin> = listOf(),
    listener: VCPlayerEventListener? = null,
    adBanner: String? = null,
    sendDebug: Boolean? = false,
    percent: (String, String, String, String) -> Unit,
    isAds: (Boolean) -> Unit,
    isTablet: Boolean,
) {
    // Both values are in milliseconds. Only the polling loop writes them, so they stay 0 until the
    // first tick on which content (not an ad) is playing.
    val duration = remember { mutableLongStateOf(0L) }
    val position = remember { mutableLongStateOf(0L) }
    // Milestone marker. "0" means no start event yet, "none" means started with no quartile
    // reached, and after that it holds the last quartile reported.
    val checkLoop = remember { mutableStateOf("0") }
    // Set once whole-second position equals whole-second duration. It blocks the start, quartile,
    // play and pause reports, and it is required by the "100" branch.
    val isEnd = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val activity = context as? Activity

    // Runs on every recomposition. It lets the window draw into the display cutout area on API 28
    // and above, so landscape fullscreen video can reach the short edges.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
        activity?.window?.attributes?.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    val isFullScreen = remember { mutableStateOf(false) }
    // remember has no keys, so the player is built once. Later changes to config, listener or
    // playerPlugin do not reach it.
    val player = remember {
        VCPlayer.Builder(context)
            .apply {
                config?.let { setConfig(it) }
                listener?.let { addListener(it) }
                addListener(object : VCPlayerEventListener {
                    override fun onFullscreen(full: Boolean) {
                        isFullScreen.value = full
                        if (full) {
                            activity?.setPlayerLandscape()
                        } else {
                            activity?.setPlayerPortrait()
                        }
                    }

                    override fun onPlay() {
                        // A zero duration means the loop has not sampled yet, so nothing is
                        // reported before the first playing tick.
                        if (duration.longValue != 0L) {
                            if (isEnd.value == false) {
                                // Integer percent of whole seconds watched. Both values are
                                // truncated to seconds first, and a duration under one second
                                // counts as one; for example 45s of 180s gives "25".
                                percent(
                                    (position.longValue / 1000 * 100 / (duration.longValue / 1000).coerceAtLeast(1)).toString(),
                                    timeFormat(duration.longValue / 1000),
                                    "video_progress",
                                    timeFormat(position.longValue / 1000)
                                )
                            }
                        }

                    }

                    override fun onPause() {
                        if (duration.longValue != 0L) {
                            // Pause is reported only while checkLoop is exactly "none", which is
                            // after the start event and before the 25% milestone.
                            if (isEnd.value == false && checkLoop.value == "none") {
                                percent(
                                    (position.longValue / 1000 * 100 / (duration.longValue / 1000).coerceAtLeast(1)).toString(),
                                    timeFormat(duration.longValue / 1000),
                                    "video_pause",
                                    timeFormat(position.longValue / 1000)
                                )
                            }
                        }
                    }
                })
                playerPlugin.forEach {
                    addPlugin(it)
                }
            }.build()
    }

    // Polls the playback position and reports start and quartile progress events
    LaunchedEffect(Unit) {
        // The first sample is taken 900 ms after the effect starts.
        delay(900)
        while (true) {
            // While an ad plays or playback is stopped, the samples stay frozen at their last
            // values.
            if (player.isPlayingAd.not() && player.isPlaying) {
                duration.longValue = player.duration()
                position.longValue = player.currentPosition()
                if (position.longValue != 0L) {
                    // The check works in whole seconds. For example, 179400 ms of 179900 ms gives
                    // 179 == 179, so the player is paused and marked as ended.
                    if (position.longValue / 1000 == duration.longValue / 1000) {
                        player.pause()
                        isEnd.value = true
                    }
                    // The start event fires on the first playing tick, wherever playback is. It
                    // also calls isAds(true) once, because checkLoop then leaves "0".
                    if (position.longValue / 1000 < (duration.longValue / 1000) + 2 && checkLoop.value == "0" && isEnd.value == false) {
                        isEnd.value = false
                        checkLoop.value = "none"
                        percent(
                            "0",
                            timeFormat(duration.longValue / 1000),
                            "video_start",
                            "0"
                        )

                        isAds(true)
                    } else {
                        // Milestones must be hit in order, and each one needs the previous
                        // checkLoop value. With 180 s, the 25% range is (45, 90]. If a tick lands
                        // past that range, for example after a seek, checkLoop stays where it is.
                        if ((position.longValue / 1000) > ((duration.longValue / 1000) * .25) && (position.longValue / 1000) <= ((duration.longValue / 1000) * .5) && checkLoop.value == "none" && isEnd.value == false) {
                            checkLoop.value = "25"
                            percent(
                                "25",
                                timeFormat(duration.longValue / 1000),
                                "video_progress",
                                timeFormat(position.longValue / 1000)
                            )
                        } else if ((position.longValue / 1000) > ((duration.longValue / 1000) * .5) && (position.longValue / 1000) <= ((duration.longValue / 1000) * .75) && checkLoop.value == "25" && isEnd.value == false) {
                            checkLoop.value = "50"
                            percent(
                                "50",
                                timeFormat(duration.longValue / 1000),
                                "video_progress",
                                timeFormat(position.longValue / 1000)
                            )
                        } else if ((position.longValue / 1000) > ((duration.longValue / 1000) * .75) && position.longValue / 1000 < duration.longValue / 1000 && checkLoop.value == "50" && isEnd.value == false) {
                            // The upper bound is strict, so a tick at the final whole second is
                            // left to the end check rather than to this branch.
                            checkLoop.value = "75"
                            percent(
                                "75",
                                timeFormat(duration.longValue / 1000),
                                "video_progress",
                                timeFormat(position.longValue / 1000)
                            )
                        } else if (position.longValue / 1000 >= (duration.longValue / 1000) - 2 && checkLoop.value == "75" && isEnd.value == true) {
                            checkLoop.value = "100"
                            percent(
                                "100",
                                timeFormat(duration.longValue / 1000),
                                "video_complete",
                                timeFormat(position.longValue / 1000)
                            )
                        }
                    }
                }
            }
            // The loop has no exit. It ends when LaunchedEffect cancels it as the composable
            // leaves the composition.
            delay(900)
        }
    }

    // The latest lifecycle event is held in Compose state. Because the AndroidView update lambda
    // reads it, that lambda reruns on each change.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // The player is also destroyed when lifecycleOwner changes, because the effect is
            // keyed on it.
            player.destroy()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            AndroidView(
                factory = {
                    VCPlayerView(it).apply {
                        // The factory runs when the view is created, so the source is added and
                        // loaded then, before the view is attached to the player.
                        player.addSource(source)
                        player.load()

                        this.setPlayer(player)
                        this.setUseController(true)
                        this.setBackgroundColor(Color.Black.toArgb())
                    }
                },
                modifier = modifier.mapPlayerSize(isFullScreen.value),
                update = { view ->
                    when (lifecycleEvent.value) {
                        // lifecycleEvent is the only state read in update, so play or pause runs
                        // again each time the observed event changes.
                        Lifecycle.Event.ON_RESUME -> player.play()
                        Lifecycle.Event.ON_PAUSE -> player.pause()
                        Lifecycle.Event.ON_DESTROY -> player.destroy()
                        else -> {}
                    }
                }
            )
        // This is null when no config is given or it carries no companion slot.
        val companionAdSlot = config?.adsIma?.companionAdSlot
        val isFill = remember{ mutableStateOf<Boolean?>(null) }
        LaunchedEffect(Unit) {
            // The slot's fill state is sampled once, two seconds in. Until then isFill is null and
            // no banner is shown. A missing slot counts as unfilled, so the banner appears.
            delay(2000)
            isFill.value = companionAdSlot?.isFilled() ?: false
        }
        Box(
            modifier = Modifier.fillMaxWidth()
        ){
            // update attaches the slot to the LinearLayout and sets its size from isTablet.
            AndroidView(
                factory = {
                    LinearLayout(it)
                },
                update = { it ->
                    companionAdSlot?.setContainer(it)
                    if(companionAdSlot != null) {
                        if (isTablet) {
                            companionAdSlot.setSize(728, 90)
                        } else {
                            companionAdSlot.setSize(320, 50)
                        }
                    }
                }
            )
        }
        // This reads the "iu" query parameter of the ad tag URL. It is used only for the debug
        // text below, and is null when there is no ad tag or no such parameter.
        val instreamAdUnit = source.adTagUrl?.let { Uri.parse(it) }?.getQueryParameter("iu")
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            if(sendDebug == true) {
                Text(
                    "insteam: ${instreamAdUnit}",
                    color = AppColor.gray_0d7,
                    fontSize = 14.sp
                )
            }
            // The banner shows only after the delayed check has reported that the companion slot
            // is not filled.
            isFill.value?.let {
                if(!it) {
                    AdBanner(Modifier.fillMaxWidth(), adBanner ?: "")
                }
            }

        }
    }

}

/**
 * In fullscreen the player takes all available space. Otherwise its height follows a 16:9 ratio of
 * the width given by the modifier.
 */
fun Modifier.mapPlayerSize(isFullScreen: Boolean): Modifier {
    return if (isFullScreen) {
        fillMaxSize()
    } else {
        aspectRatio(16f / 9f)
    }
}

/**
 * Below API 30 this hides the bars through the compat controller and sets FLAG_LAYOUT_NO_LIMITS.
 * From API 30 it uses the platform insets controller. Either way, swiping brings the bars back for
 * a moment.
 */
fun Activity.setPlayerLandscape() {
    // making content fullscreen by ignoring device bounds

    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    WindowCompat.setDecorFitsSystemWindows(window, false)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        // making navigation bar invisible
        window.insetsController?.let { controller ->
            controller.hide(WindowInsets.Type.statusBars())
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}

/**
 * Undoes setPlayerLandscape: portrait orientation, decor fitting system windows again, bars shown
 * and the no-limits flag cleared.
 */
fun Activity.setPlayerPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

    WindowCompat.setDecorFitsSystemWindows(window, true)
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}
/**
 * Turns a count of seconds into minutes, a dot and two-digit seconds. For example, 125 gives
 * "2.05" and 600 gives "10.00".
 */
fun timeFormat(duration: Long): String {
    val minutes = duration / 60
    val sec = (duration % 60)
    return "$minutes.${if(sec < 10) "0${sec}" else sec}"
}
