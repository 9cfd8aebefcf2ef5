package com.ralvivia

import androidx.activity.compose.renderImage
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import standin.backend.StandInServer
import java.io.File
import java.time.Duration

/** Starts the program: the stand-in server on the sample data, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun stop() = stopKoin()

    private fun MainActivity.nodes(): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return semanticsOwners.flatMap { it.unmergedRootSemanticsNode.all() }
    }

    private fun MainActivity.texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Lets the main looper and the activity's frames run until condition holds. */
    private fun MainActivity.awaitScreen(condition: MainActivity.() -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        error("screen shows ${texts()}")
    }

    @OptIn(InternalComposeUiApi::class)
    private fun MainActivity.tap(text: String) {
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        val center: Offset = node.boundsInRoot.center
        composeScene!!.sendPointerEvent(PointerEventType.Press, center)
        composeScene!!.sendPointerEvent(PointerEventType.Release, center)
    }

    private fun start(data: String): Pair<StandInServer, MainActivity> =
        backend(data) to Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startsOnTheMenusFirstScreen() {
        val (server, activity) = start(File("stubs/standin/backend/sample-data.json").readText())
        try {
            activity.awaitScreen { texts().containsAll(listOf("Home", "News", "ข่าวเด่นวันนี้")) }
            File("target/screen.png").writeBytes(activity.renderImage().encodeToData(EncodedImageFormat.PNG)!!.bytes)
            activity.tap("News")
            activity.awaitScreen { texts().contains("Latest news") }
            assertTrue("Weather" in activity.texts())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailingMenuLeavesAnEmptyBottomBar() {
        val (server, activity) = start("""{"graphql": {"MainMenu": [{"errors": ["menu is down"]}]}}""")
        try {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(emptyList<String>(), activity.texts())
            assertTrue(!activity.isFinishing)
        } finally {
            server.stop()
        }
    }
}
