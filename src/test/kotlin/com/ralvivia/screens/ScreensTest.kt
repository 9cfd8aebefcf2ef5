/*
 * Renders two screens under Robolectric with a compose clock the test steps by hand, backed by the
 * app's dependency graph. The detail test serves one entry and a video generated on disk. It
 * checks the passed title before loading, then the loaded title and the player view after loading,
 * and reads the measurement SDK's log for the video's metadata. The maintenance test steps through
 * frames and checks that exactly one initial effect reaches the callback.
 */
package com.ralvivia.screens

import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import android.widget.FrameLayout
import com.nielsen.app.sdk.AppSdk
import com.ralvivia.answer
import com.ralvivia.awaitMain
import com.ralvivia.backend
import com.ralvivia.maintenant.presentation.component.MaintenanceScreen
import com.ralvivia.maintenant.presentation.effect.MaintenanceEffect
import com.ralvivia.maintenant.presentation.viewmodel.MaintenanceViewModel
import com.ralvivia.savePng
import com.ralvivia.show
import com.ralvivia.startAppKoin
import com.ralvivia.videoplayer.presentation.DetailScreen
import com.ralvivia.videoplayer.presentation.viewmodel.NewsDetailViewModel
import com.welnefen.vcplayer.Media
import com.welnefen.vcplayer.VCPlayerView
import com.welnefen.vcplayer.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private val koin = startAppKoin()

    @After
    fun stop() = stopKoin()

    @Test
    fun detailScreenShowsTheEntryThenItsPlayer() {
        // A VOD clip written under the temporary folder; its location is served as the source of
        // vc42.
        val video = Media(tmp.root).vod("vc42", 10)
        val server = backend(
            """{"graphql": {${answer("Entry", """{"entry_id": "42"}""" to """{"title": "Loaded title", "vc_content_id": "vc42"}""")}},
              "contents": {"vc42": {"sources": [{"src": "$video"}], "custom_fields": {"assetid": "a42", "program": "Show", "site": "news"}}}}"""
        )
        try {
            val viewModel = koin.get<NewsDetailViewModel>()
            val host = FrameLayout(context)
            // With auto-advance off, frames run only when the test advances the clock, so the
            // passed title can be seen before the loaded data recomposes the screen.
            compose.mainClock.autoAdvance = false
            // The composition is placed in the host FrameLayout so that its child views, including
            // the player view, can be inspected.
            compose.show(context, host) {
                DetailScreen("", "Passed title", "Passed text", viewModel, { _, _ -> }, false, "news", "42", "News")
            }
            viewModel.checkData("42")
            compose.onNodeWithContentDescription("back").assertExists()
            compose.onNodeWithText("Passed title").assertExists()
            awaitMain { !viewModel.loadingState.value }
            // One frame lets the loaded state recompose before the loaded title is looked up.
            compose.mainClock.advanceTimeByFrame()
            compose.onNodeWithText("Loaded title").assertExists()
            assertTrue((0 until host.childCount).any { host.getChildAt(it) is VCPlayerView })
            val measured = ShadowLog.getLogsForTag(AppSdk.TAG).single().msg
            // The single measurement log line must carry the custom fields from contents and the
            // content type; on failure, the whole message is shown as the assertion text.
            assertTrue(measured, listOf("\"assetid\":\"a42\"", "\"program\":\"Show\"", "\"type\":\"content\"").all { it in measured })
            compose.onRoot().captureToImage().savePng("detail")
        } finally {
            server.stop()
        }
    }

    @Test
    fun maintenanceScreenSendsInitialAndForwardsEffects() {
        val effects = mutableListOf<MaintenanceEffect>()
        val viewModel = koin.get<MaintenanceViewModel>()
        compose.mainClock.autoAdvance = false
        compose.show(context) {
            MaintenanceScreen(viewModel = viewModel, effect = { effects += it })
        }
        // Each step advances one compose frame and then drains the player's looper, which gives
        // launched effects time to send.
        repeat(20) {
            compose.mainClock.advanceTimeByFrame()
            idle()
        }
        // Check is sent once across all twenty frames, not again on recomposition.
        assertEquals(listOf<MaintenanceEffect>(MaintenanceEffect.Check), effects)
        compose.onNodeWithText(context.getString(com.ralvivia.maintenant.R.string.maintenance)).assertExists()
    }
}
