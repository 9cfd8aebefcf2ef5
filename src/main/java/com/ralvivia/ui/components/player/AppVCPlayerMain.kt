/*
 * Embeds a VCPlayer in Compose through an AndroidView and keeps its playback position in
 * SharedPreferences under one key. The player is built once per composition and driven from three
 * places: the isPlay flag on each recomposition, lifecycle events from the current owner, and the
 * disposal of this composable. A polling coroutine samples duration and position while content
 * plays, and reports milestones through the percent callback. The checkLoop state orders those
 * milestones. The saved position is read on each recomposition and used by ON_CREATE to seek after
 * the source is loaded.
 */
package com.ralvivia.ui.components.player

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.welnefen.vcplayer.VCPlayer
import com.welnefen.vcplayer.VCPlayerView
import com.welnefen.vcplayer.VCSource
import kotlinx.coroutines.delay

/**
 * The percent callback always gets four strings: a milestone label, the duration in whole seconds,
 * an action name, and the played seconds. Slots that do not apply to an action are filled with
 * "none".
 */
@Composable
fun AppVCPlayerMain(
    modifier: Modifier = Modifier,
    isPlay: Boolean,
    source: VCSource,
    percent: (
        percent: String,
        media_duration: String,
        action_name: String,
        media_duration_played: String,
    ) -> Unit,
) {
    val context = LocalContext.current

    val player = remember {
        VCPlayer.Builder(context).build()
    }
    var playerDuration by remember { mutableStateOf(0L) }
    var playerPosition by remember { mutableStateOf(0L) }
    // Moves through "0", "none", "25", "50", "75" and "100". Each reporting branch requires the
    // previous value, so a milestone cannot repeat or come out of order. It starts again at "0"
    // only when this composable is recreated.
    var checkLoop by remember { mutableStateOf("0") }
    var isEnd by remember { mutableStateOf(false) }
    var lifecycleEvent by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }


    val lifecycleOwner = LocalLifecycleOwner.current

    var lastPlayedPosition by remember { mutableStateOf(0L) }
    val sharedPreferences = context.getSharedPreferences("PlayerPrefs", Context.MODE_PRIVATE)
    // This read runs on every recomposition and replaces the state value with the stored one. The
    // ON_CREATE seek therefore uses what was last written to preferences.
    lastPlayedPosition = sharedPreferences.getLong("lastPlayedPosition", 0L)


    // This runs in the composition body, not in an effect, so it is repeated on each
    // recomposition. The stored value is playerPosition, the last sample taken by the poller, not
    // a fresh read from the player. It stays 0 until the poller has run while playing.
    if (isPlay == false) {
        player.pause()
        val editor = sharedPreferences.edit()
        editor.putLong("lastPlayedPosition", playerPosition)
        editor.apply()
    } else {
        player.play()
    }



    // Polls playback and reports start, 25/50/75% progress and completion, each once in order.
    LaunchedEffect(Unit) {
        delay(900)
        while (true) {
            // Samples only while content is playing. Ad playback and paused time leave the
            // milestone state untouched.
            if (!player.isPlayingAd && player.isPlaying) {


                playerDuration = player.duration()
                playerPosition = player.currentPosition()

                // A zero position is skipped, so nothing is reported until playback has moved.
                if (playerPosition != 0L) {
                    // Position and duration are whole seconds (integer division), compared against
                    // fractional thresholds. Example: duration 120000 ms gives 120 s, so 25% is
                    // 30.0 and 31 s is the 25% mark. Start is reported on the first nonzero poll,
                    // wherever playback resumed.
                    if ((playerPosition / 1000) < ((playerDuration / 1000) + 2) && checkLoop == "0" && !isEnd) {
                        isEnd = false
                        checkLoop = "none"
                        percent(
                            "none",
                            "none",
                            "video_start",
                            "none"
                        )
                    } else if ((playerPosition / 1000) > (playerDuration / 1000 * 0.25) && (playerPosition / 1000) <= (playerDuration / 1000 * 0.50) && checkLoop == "none" && !isEnd) {
                        checkLoop = "25"
                        percent(
                            "25",
                            (playerDuration / 1000).toString(),
                            "video_progress",
                            (playerPosition / 1000).toString()
                        )

                    } else if ((playerPosition / 1000) > (playerDuration / 1000 * 0.50) && (playerPosition / 1000) <= (playerDuration / 1000 * 0.75) && checkLoop == "25" && !isEnd) {
                        checkLoop = "50"
                        percent(
                            "50",
                            (playerDuration / 1000).toString(),
                            "video_progress",
                            (playerPosition / 1000).toString()
                        )

                    } else if ((playerPosition / 1000) > (playerDuration / 1000 * 0.75) && (playerPosition / 1000) < (playerDuration / 1000) && checkLoop == "50" && !isEnd) {
                        checkLoop = "75"
                        percent(
                            "75",
                            (playerDuration / 1000).toString(),
                            "video_progress",
                            (playerPosition / 1000).toString()
                        )

                    } else if ((playerPosition / 1000) >= (playerDuration / 1000) - 2 && checkLoop == "75") {
                        checkLoop = "100"

                        percent(
                            "none",
                            (playerDuration / 1000).toString(),
                            "video_complete",
                            "none"
                        )
                    }
                }
            }

            delay(900)
        }
    }


    // Keyed on lifecycleOwner, so a new owner removes the old observer and registers a new one.
    DisposableEffect(lifecycleOwner) {

        // When an observer is added, androidx lifecycle replays the events up to the owner's
        // current state. With a resumed owner, this observer receives ON_CREATE, ON_START and
        // ON_RESUME in turn right away, so the load and seek run even if the host was created
        // earlier.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    player.play()
                    // The source is added and loaded once. The saved position is applied after
                    // that, so the seek has media to act on and is what is stored again below.
                    if (player.getSources().isEmpty()) {
                        player.addSource(source)
                        player.load()
                    }
                    if (lastPlayedPosition != 0L) {
                        player.seek(lastPlayedPosition)
                    }
                    lastPlayedPosition = player.currentPosition()
                    val editor = sharedPreferences.edit()
                    editor.putLong("lastPlayedPosition", player.currentPosition())
                    editor.apply()
                }

                Lifecycle.Event.ON_START -> {
                    player.play()
                    lastPlayedPosition = player.currentPosition()
                    val editor = sharedPreferences.edit()
                    editor.putLong("lastPlayedPosition", player.currentPosition())
                    editor.apply()
                    // The source is loaded only when the player has none. Repeated start and
                    // resume events therefore keep the loaded media and do not add it twice.
                    if (player.getSources().isEmpty()) {
                        player.addSource(source)
                        player.load()
                    }
                }

                Lifecycle.Event.ON_RESUME -> {
                    player.play()
                    lastPlayedPosition = player.currentPosition()
                    val editor = sharedPreferences.edit()
                    editor.putLong("lastPlayedPosition", player.currentPosition())
                    editor.apply()
                    if (player.getSources().isEmpty()) {
                        player.addSource(source)
                        player.load()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // Pausing first means the saved position is where playback stopped.
                    player.pause()
                    lastPlayedPosition = player.currentPosition()
                    val editor = sharedPreferences.edit()
                    editor.putLong("lastPlayedPosition", player.currentPosition())
                    editor.apply()
                    if (player.getSources().isEmpty()) {
                        player.addSource(source)
                        player.load()
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    lastPlayedPosition = player.currentPosition()
                    val editor = sharedPreferences.edit()
                    editor.putLong("lastPlayedPosition", player.currentPosition())
                    editor.apply()
                    player.destroy()
                }

                else -> {}
            }

        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Runs when the composable leaves the composition or lifecycleOwner changes; the position
        // is saved before the player is destroyed, and removing the observer here stops later
        // events from reaching the player.
        onDispose {
            lastPlayedPosition = player.currentPosition()
            val editor = sharedPreferences.edit()
            editor.putLong("lastPlayedPosition", player.currentPosition())
            editor.apply()
            player.destroy()
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }


    // The factory runs once per view. With the controller hidden, playback is changed only by
    // isPlay, the lifecycle events and the update block below.
    AndroidView(factory = { context ->
        VCPlayerView(context).apply {
            setPlayer(player)
            setUseController(false)
            setBackgroundColor(Color.parseColor("#000000"))
        }
    },
        modifier = modifier,
        update = {
            when (lifecycleEvent) {
                Lifecycle.Event.ON_RESUME -> {
                    player.play()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    player.pause()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    player.destroy()
                }

                else -> {
                }
            }
        })
}
