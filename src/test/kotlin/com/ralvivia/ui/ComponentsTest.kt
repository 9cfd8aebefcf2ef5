/*
 * Renders single UI components with Robolectric and the Compose test rule, then checks their text,
 * pixels, callbacks and the intents they start. The card tests share the clicks list and a fixed
 * timestamp, and each test asserts only on what its own clicks add. Link and banner tests read
 * started ACTION_VIEW intents through openedUrl. The theme test checks both the colour scheme and
 * the window's status bar. The last test loads every generated Showkase registration from compiled
 * classes and renders all the components together.
 */
package com.ralvivia.ui

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.airbnb.android.showkase.models.ShowkaseBrowserColor
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.airbnb.android.showkase.models.ShowkaseBrowserTypography
import com.ralvivia.hasColor
import com.ralvivia.module.HighlightBanner
import com.ralvivia.savePng
import com.ralvivia.show
import com.ralvivia.ui.components.BannerView
import com.ralvivia.ui.components.VerticalCard
import com.ralvivia.ui.components.view.BackBar
import com.ralvivia.ui.components.view.CardLandscapeListVideo
import com.ralvivia.ui.components.view.CardLandscapeVideo
import com.ralvivia.ui.components.view.HorizontalLandScapeThumbTitle
import com.ralvivia.ui.components.view.SeeMoreButton
import com.ralvivia.ui.components.view.SeeMoreVnl
import com.ralvivia.ui.components.view.SeeMoreVnlBolder
import com.ralvivia.ui.components.view.VerticalLandScapeSmallThumbTitle
import com.ralvivia.ui.components.view.VerticalSquareType
import com.ralvivia.ui.components.view.headerSeeMore
import com.ralvivia.ui.theme.AppColor
import com.ralvivia.ui.theme.Champ7hdTheme
import com.ralvivia.utils.DateUtils
import com.ralvivia.utils.UnixTimeStamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @get:Rule
    val compose = createComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Epoch seconds passed to each card; the tests compare against the output of the same
     * formatters the cards use, not against fixed strings.
     */
    private val time = 1_709_600_000L
    /**
     * Collects each card's click callback arguments, one list per click.
     */
    private val clicks = mutableListOf<List<String>>()
    private val badge = 0xFFE53935.toInt()

    /**
     * Takes the next activity started on the application, so each call uses up one intent; it
     * returns null when nothing was started or the intent is not ACTION_VIEW.
     */
    private fun openedUrl(): String? = shadowOf(context).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    @Test
    fun cardsShowTitleDateAndBadgeAndReportTheirItem() {
        compose.show(context) {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                HorizontalLandScapeThumbTitle("Horizontal", "", true, time, "vc1", "d1") { a, b, c, d -> clicks += listOf(a, b, c, d) }
                VerticalLandScapeSmallThumbTitle("Small", "", "e2", true, time, "vc2", "d2") { a, b, c, d, e -> clicks += listOf(a, b, c, d, e) }
                CardLandscapeVideo("Video", "", "video", time, "vc3", "d3") { a, b, c, d -> clicks += listOf(a, b, c, d) }
                VerticalSquareType("Square", "", "video", time, "vc4", "d4") { a, b, c, d -> clicks += listOf(a, b, c, d) }
            }
        }
        // Two of the four cards show the dd/MM/yy date, and exactly one shows the UnixTimeStamp
        // text, since onNodeWithText fails when more than one node matches.
        assertEquals(2, compose.onAllNodesWithText(DateUtils.timestampToDateFormatTH(time, "dd/MM/yy")).fetchSemanticsNodes().size)
        compose.onNodeWithText(UnixTimeStamp(time)).assertExists()
        compose.onRoot().captureToImage().savePng("components")
        // The video card is scrolled into view first, so its bounds match the image captured next.
        val video = compose.onNodeWithText("Video").performScrollTo().fetchSemanticsNode().boundsInRoot
        // A pixel inside the thumbnail area; with an empty image URL the card must draw exactly
        // this fill.
        val thumb = compose.onRoot().captureToImage().toPixelMap()[video.left.toInt() + 8, video.top.toInt() + 40]
        assertEquals(0xFF9E9E9E.toInt(), thumb.toArgb())
        listOf("Horizontal", "Small", "Video", "Square").forEach { compose.onNodeWithText(it).performScrollTo().performClick() }
        // Arguments arrive as title, id, video id and an empty value, which is not the
        // constructor's order.
        assertEquals(listOf("Horizontal", "d1", "vc1", ""), clicks[0])
        assertEquals(4, clicks.size)
        // Every card reports its video id among its arguments.
        assertTrue(clicks.all { it.any { v -> v.startsWith("vc") } })
    }

    @Test
    fun listRowShowsTheVideoBadgeOnlyForVideos() {
        // Held outside the composition so the test can switch the row's type and trigger a
        // recomposition.
        val kind = androidx.compose.runtime.mutableStateOf("video")
        compose.show(context) {
            CardLandscapeListVideo("Row", "", kind.value, time, "vc", "d") { a, b, c, d -> clicks += listOf(a, b, c, d) }
        }
        compose.onNodeWithText(UnixTimeStamp(time)).assertExists()
        assertTrue(compose.onRoot().captureToImage().hasColor(badge))
        kind.value = "news"
        // Waits for the recomposition before capturing; otherwise the old image with the badge
        // could be checked.
        compose.waitForIdle()
        assertFalse(compose.onRoot().captureToImage().hasColor(badge))
        compose.onNodeWithText("Row").performClick()
        // clicks is empty before this, because JUnit gives each test a fresh instance, so the
        // single entry is the row's.
        assertEquals(listOf("Row", "d", "vc", ""), clicks.single())
    }

    @Test
    fun verticalCardStartsItsSectionWithAHeader() {
        val categories = mutableListOf<Pair<String, String>>()
        compose.show(context) {
            Column {
                // Only the index 0 card draws the section header; the header text must match a
                // single node, so the index 1 card adds only its item.
                VerticalCard("Section", "/news", 0, "First", "", false, time, "vc", "d", { _, _, _, _ -> }, {}) { p, t -> categories += p to t }
                VerticalCard("Section", "/news", 1, "Second", "", false, time, "vc", "d", { _, _, _, _ -> }, {}) { p, t -> categories += p to t }
            }
        }
        compose.onNodeWithText("Section").assertExists()
        compose.onNodeWithText("Second").assertExists()
        // The header's link reports the path first, then the title.
        compose.onNodeWithText("เพิ่มเติม").performClick()
        assertEquals(listOf("/news" to "Section"), categories)
    }

    @Test
    fun headerSeeMoreReportsItsPath() {
        val seen = mutableListOf<Pair<String, String>>()
        // Uses the same callback order as VerticalCard: path, then title.
        compose.show(context) { headerSeeMore("Title", "/path", "") { p, t -> seen += p to t } }
        compose.onNodeWithText("เพิ่มเติม").performClick()
        assertEquals(listOf("/path" to "Title"), seen)
    }

    @OptIn(coil.annotation.ExperimentalCoilApi::class, com.google.accompanist.pager.ExperimentalPagerApi::class)
    @Test
    fun bannerPagesAndOpensTheBannerUrl() {
        val banners = listOf(
            HighlightBanner(title = "First banner", url = "https://example.com/1", bodyBgColor = "sky"),
            HighlightBanner(title = "Second banner", url = "https://example.com/2"),
        )
        compose.show(context) { BannerView(banners) }
        compose.onNodeWithText("First banner").performClick()
        assertEquals("https://example.com/1", openedUrl())
        // Swiping left moves the pager to the second banner; waitForIdle lets it settle before the
        // click.
        compose.onNodeWithText("First banner").performTouchInput { swipeLeft() }
        compose.waitForIdle()
        compose.onNodeWithText("Second banner").performClick()
        assertEquals("https://example.com/2", openedUrl())
    }

    @Test
    fun linksAndBackBarReportTheirTarget() {
        val taps = mutableListOf<String>()
        compose.show(context) {
            Column {
                SeeMoreVnl("Plain", "#0A3589", "#FFFFFF", "https://example.com/vnl")
                // Its third colour must appear in the rendered image, which the hasColor check
                // below verifies.
                SeeMoreVnlBolder("Bolder", "#FFFFFF", "#0A3589", "#FF0000", "app://vnl/bolder")
                SeeMoreButton(Modifier.clickable { taps += "more" }, "More")
                // BackBar passes the name of the tapped action to its callback.
                BackBar("Detail", isShowShare = true) { taps += it }
            }
        }
        compose.onNodeWithText("Plain").performClick()
        assertEquals("https://example.com/vnl", openedUrl())
        compose.onNodeWithText("Bolder").performClick()
        assertEquals("app://vnl/bolder", openedUrl())
        compose.onRoot().captureToImage().savePng("links")
        assertTrue(compose.onRoot().captureToImage().hasColor(0xFFFF0000.toInt()))
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithContentDescription("share").performClick()
        assertEquals(listOf("more", "back", "share"), taps)
    }

    @Test
    fun themeAppliesItsColours() {
        // A real Activity is built because the theme sets the window's status bar colour, and the
        // application context has no window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var primary = 0
        compose.show(activity, FrameLayout(activity)) {
            // Dynamic colour is off, so the scheme is the app's fixed one.
            Champ7hdTheme(dynamicColor = false) {
                primary = MaterialTheme.colorScheme.primary.toArgb()
                Text("Themed")
            }
        }
        assertEquals(AppColor.Primary.toArgb(), primary)
        assertEquals(AppColor.Primary.toArgb(), activity.window.statusBarColor)
    }

    @Test
    fun everyShowkaseRegistrationRenders() {
        // Scans compiled classes, relative to the working directory, for the generated
        // registration files. Each path becomes a class name, and its single static getter is
        // called; single throws if a class has no such getter or several.
        val registrations = File("target/classes/com/ralvivia/ui").walk()
            .filter { it.name.startsWith("Comchamp7") && it.name.endsWith("Kt.class") }
            .map { file ->
                val name = file.relativeTo(File("target/classes")).path.removeSuffix(".class").replace('/', '.')
                Class.forName(name).declaredMethods.single { it.name.startsWith("get") }.invoke(null)
            }.toList()
        val components = registrations.filterIsInstance<ShowkaseBrowserComponent>()
        // These counts must change whenever a component, colour or typography registration is
        // added or removed.
        assertEquals(16, components.size)
        assertEquals(23, registrations.filterIsInstance<ShowkaseBrowserColor>().size)
        assertEquals(1, registrations.filterIsInstance<ShowkaseBrowserTypography>().size)
        // Renders every component in one composition, so any component that throws fails the test.
        compose.show(context) { Column { components.forEach { it.component() } } }
        compose.waitForIdle()
    }
}
