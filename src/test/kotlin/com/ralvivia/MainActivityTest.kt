package com.ralvivia

import androidx.activity.compose.renderImage
import androidx.compose.ui.InternalComposeUiApi
import androidx.core.view.children
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import com.ralvivia.main.presentation.event.MainUiEvent
import com.ralvivia.main.presentation.viewmodel.MainViewModel
import com.sun.net.httpserver.HttpServer
import com.welnefen.vcplayer.VCPlayerView
import org.jetbrains.skia.EncodedImageFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.backend.StandInServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** Starts the program: the stand-in server on the sample data, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Stopping Koin after each test clears the global instance, so the next test's app start can
     * begin it again.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Walks every owner's unmerged tree depth-first, so texts merged into a clickable parent are
     * still listed as their own nodes.
     */
    private fun MainActivity.nodes(): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return semanticsOwners.flatMap { it.unmergedRootSemanticsNode.all() }
    }

    /**
     * Nodes without Text semantics add nothing, so the list is empty when no text is composed.
     */
    private fun MainActivity.texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Lets the main looper and the activity's frames run until condition holds. */
    private fun MainActivity.awaitScreen(condition: MainActivity.() -> Boolean) {
        // There are up to 100 rounds, each advancing the looper clock 100ms and sleeping 20ms of
        // real time for work on other threads. That is about 10 seconds of looper time before
        // giving up.
        repeat(100) {
            if (condition()) return
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The failure message lists what the screen showed instead.
        error("screen shows ${texts()}")
    }

    /** Taps the node showing text, or described by it. */
    @OptIn(InternalComposeUiApi::class)
    private fun MainActivity.tap(text: String) {
        // A node matches on an exact text or on a content description equal to the string, and
        // first throws when no node matches.
        val node = nodes().first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } ||
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
        val center: Offset = node.boundsInRoot.center
        // A press followed by a release at the same point makes a tap; the !! assumes the activity
        // has a compose scene.
        composeScene!!.sendPointerEvent(PointerEventType.Press, center)
        composeScene!!.sendPointerEvent(PointerEventType.Release, center)
    }

    /**
     * The backend starts before the activity is built, so the app's first requests find it.
     * setup() takes the activity through create, start and resume.
     */
    private fun start(data: String): Pair<StandInServer, MainActivity> =
        backend(data) to Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startsOnTheMenusFirstScreen() {
        val (server, activity) = start(File("stubs/standin/backend/sample-data.json").readText())
        try {
            // Both menu labels and text from the first screen must appear together.
            activity.awaitScreen { texts().containsAll(listOf("Home", "News", "ข่าวเด่นวันนี้")) }
            // Saves a rendering of the first screen under target; nothing asserts on it.
            File("target/screen.png").writeBytes(activity.renderImage().encodeToData(EncodedImageFormat.PNG)!!.bytes)
            activity.tap("News")
            // After tapping News the news screen's texts, including Weather, must be shown.
            activity.awaitScreen { texts().contains("Latest news") }
            assertTrue("Weather" in activity.texts())
        } finally {
            server.stop()
        }
    }

    @Test
    fun sentDetailsOpenTheDetailScreenUntilBack() {
        // Port 0 picks a free port. The server hands out a one-segment HLS playlist, so the player
        // has a real source to open.
        val video = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/vc42.m3u8") { exchange ->
                val body = "#EXTM3U\n#EXTINF:10.0,\nseg.ts\n#EXT-X-ENDLIST\n".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // The backend gives a one-item menu, entry 42 with content vc42, ads for /news whose third
        // unit is a banner, no pre-roll, and sources for vc42 on the local video server.
        val (server, activity) = start(
            """{"graphql": {${answer("MainMenu", """{"layout_type": "main"}""" to """{"main": [{"items": [{"id": "0", "title": "Home", "path": "none"}]}]}""")},
              ${answer("Entry", """{"entry_id": "42"}""" to """{"title": "Loaded title", "vc_content_id": "vc42"}""")},
              ${answer("Ads", """{"name": "/news"}""" to """{"ad_units": [null, null, {"ad_unit": "banner-unit"}, null]}""")},
              ${answer("AdsPreRoll", """{"path": "/news"}""" to "null")}},
              "contents": {"vc42": {"sources": [{"src": "http://127.0.0.1:${video.address.port}/vc42.m3u8"}]}}}"""
        )
        try {
            activity.awaitScreen { "Home" in texts() }
            val store = activity.viewModelStore
            // Takes the only MainViewModel in the activity's store (single throws otherwise) and
            // sends it details directly, without a tap.
            store.keys().mapNotNull { store[it] as? MainViewModel }.single()
                .onEvent(MainUiEvent.SendDetails(title = "Passed title", entryId = "42", name = "news", path = "/news"))
            val host = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            // The title loaded for entry 42 must replace the passed title, and a VCPlayerView must
            // be among the host's children.
            activity.awaitScreen { "Loaded title" in texts() && host.children.any { it is VCPlayerView } }
            // Advances twelve seconds of looper time, one second at a time, before the analytics
            // log is read.
            repeat(12) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
            val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
            // A video_start event must carry content_id=42, the entry id, and the message prints
            // every logged event when it is missing.
            assertTrue(events.toString(), events.any { it.startsWith("video_start {") && "content_id=42" in it })
            // Tapping back must remove the detail screen and bring Home back.
            activity.tap("back")
            activity.awaitScreen { "Home" in texts() && "Loaded title" !in texts() }
        } finally {
            // Both servers stop whatever the outcome, and stop(0) closes the video server without
            // waiting.
            server.stop()
            video.stop(0)
        }
    }

    @Test
    fun aFailingMenuLeavesAnEmptyBottomBar() {
        // The menu query answers only with a GraphQL error.
        val (server, activity) = start("""{"graphql": {"MainMenu": [{"errors": ["menu is down"]}]}}""")
        try {
            // Gives the app two seconds of looper time to react.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // With no menu nothing with text is composed, yet the activity keeps running rather
            // than finishing.
            assertEquals(emptyList<String>(), activity.texts())
            assertTrue(!activity.isFinishing)
        } finally {
            server.stop()
        }
    }
}
