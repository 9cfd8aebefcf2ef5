/*
 * Checks the app's dependency graph end to end: each test gets the container from startAppKoin,
 * resolves use cases or view models from it, and drives them against a stub backend built from the
 * page JSON. The layout, banner, player, menu and news-detail flows are checked for the objects
 * they build from the stubbed answers, including what they fall back to on missing or malformed
 * data. Most calls run inside withBackend, which keeps the server up for one blocking call only.
 * The news-detail test holds the server open itself because its view model loads in the
 * background. The container is stopped after each test, so no state carries over between tests.
 */
package com.ralvivia.di

import com.ralvivia.answer
import com.ralvivia.awaitMain
import com.ralvivia.backend
import com.ralvivia.data.bugaboo.data.models.Layout
import com.ralvivia.domain.layout.models.RenderEventLayout
import com.ralvivia.domain.layout.models.RenderHighlightBannerLayout
import com.ralvivia.domain.layout.models.RenderLayout
import com.ralvivia.domain.layout.models.RenderLiveMatchLayout
import com.ralvivia.domain.layout.models.RenderPlayerLayout
import com.ralvivia.domain.layout.models.RenderSduiLayout
import com.ralvivia.domain.layout.models.RenderTeamLayout
import com.ralvivia.domain.layout.models.RenderVerticalLayout
import com.ralvivia.domain.layout.usecases.GetBannerUseCase
import com.ralvivia.domain.layout.usecases.GetLayoutUseCase
import com.ralvivia.domain.layout.usecases.GetPlayerUseCase
import com.ralvivia.main.domain.usecases.GetMainNavUseCase
import com.ralvivia.main.presentation.viewmodel.MainViewModel
import com.ralvivia.maintenant.presentation.viewmodel.MaintenanceViewModel
import com.ralvivia.sdui.presentation.viewmodel.SduiViewModel
import com.ralvivia.startAppKoin
import com.ralvivia.videoplayer.presentation.event.DetailUiEvent
import com.ralvivia.videoplayer.presentation.viewmodel.NewsDetailViewModel
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.vcplayer.VCConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppWiringTest {
    /**
     * Runs once per test because JUnit builds a new instance for each test method; together with
     * stopKoin below, every test starts with a fresh graph.
     */
    private val koin = startAppKoin()

    @After
    fun stop() = stopKoin()

    /**
     * SDUI component JSON with its quotes already escaped, because it is spliced into a JSON
     * string value (the first menu item's path) and the outer document must stay valid.
     */
    private val sdui = """{\"type\":\"TextBlock\",\"text\":\"Hi\"}"""
    /**
     * Builds one layout section with one type per device class; Gson turns data into a quoted,
     * escaped JSON string, so the section's data is a string holding JSON, and empty data becomes
     * "".
     */
    private fun section(phone: String, tablet: String, data: String) =
        """{"type": {"phone": "$phone", "tablet": "$tablet"}, "data": ${com.google.gson.Gson().toJson(data)}}"""

    /**
     * Stub answers keyed by GraphQL operation, each pairing a variables object with its response;
     * contents maps video ids to sources. The home page has five sections, and the broken page has
     * video data that is not JSON and empty event data. vc43 has no sources, and the Ads and
     * AdsPreRoll answers differ by name or path so the detail test can tell which request was
     * made.
     */
    private val page = """{"graphql": {
        ${answer("Layout", """{"layout": "home", "page": "1"}""" to "[" + listOf(
            section("highlightBanner", "sdui", """{"data": {"HighlightBanner": [{"title": "Top"}]}}"""),
            section("sdui", "vertical", """{"type": "TextBlock", "text": "Hi"}"""),
            section("vertical", "event", """{"data": {"Entry": [{"entry_id": 1, "title": "E"}]}}"""),
            section("livematch", "team", """{"data": {"LiveMatch": [{"title": "A vs B"}]}}"""),
            section("team", "unknown", "")
        ).joinToString() + "]",
            """{"layout": "broken", "page": "1"}""" to "[" + section("video", "video", "not json") + "," + section("event", "event", "{}") + "]")},
        ${answer("HighlightBanner", """{"path": "/banners"}""" to """[{"title": "From path"}]""")},
        ${answer("MainMenu", """{"layout_type": "main"}""" to """{"main": [{"items": [{"id": "0", "title": "Home", "path": "$sdui"}]}, {"items": [{"id": "1", "title": "News", "path": "not sdui"}]}]}""")},
        ${answer("Entry", """{"entry_id": "42"}""" to """{"title": "Loaded title", "description": "<body><p>Body</p></body>", "vc_content_id": "vc42", "entry_date": 1709600000}""")},
        ${answer("Ads", """{"name": "/news"}""" to """{"ad_units": [null, null, {"ad_unit": "banner-unit"}, {"ad_unit": "video-unit"}]}""",
            """{"name": "other"}""" to """{"ad_units": [null, null, {"ad_unit": "other-banner"}, {"ad_unit": "other-video"}]}""")},
        ${answer("AdsPreRoll", """{"path": "/news"}""" to """{"ad_unit_pre_roll": {"android": "https://ads/preroll"}}""", """{"path": "other"}""" to "null")}
      },
      "contents": {"vc42": {"sources": [{"src": "https://cdn/vc42.m3u8"}], "custom_fields": {"site": "news"}}, "vc43": {"custom_fields": {}}}}"""

    /**
     * Starts the stub server, runs the suspending block to completion on the calling thread, and
     * stops the server in finally, so an exception inside the block still frees it.
     */
    private fun <T> withBackend(block: suspend () -> T): T {
        val server = backend(page)
        return try {
            runBlocking { block() }
        } finally {
            server.stop()
        }
    }

    /**
     * Keeps the class name after the models package, so nested sealed cases read like
     * RenderTeamLayout.None; the !! holds because every expected result is a named class or
     * object.
     */
    private fun layoutTypes() = withBackend { koin.get<GetLayoutUseCase>().execute("home", "1") }.map { it::class.qualifiedName!!.substringAfter("models.") }

    @Test
    fun layoutMapsEachSectionForPhones() {
        // These are the phone types of the five home sections, in order. The team section's empty
        // data still gives a RenderTeamLayout.None entry instead of being dropped.
        assertEquals(
            listOf(
                "RenderHighlightBannerLayout.HighLightBanner", "RenderSduiLayout.Sdui", "RenderVerticalLayout.Vertical",
                "RenderLiveMatchLayout.LiveMatch", "RenderTeamLayout.None"
            ),
            layoutTypes()
        )
        val sections = withBackend { koin.get<GetLayoutUseCase>().execute("home", "1") }
        assertEquals("Top", (sections[0] as RenderHighlightBannerLayout.HighLightBanner).highLightBanner!!.single().title)
        assertTrue((sections[1] as RenderSduiLayout.Sdui).component is Component.TextBlock)
        assertEquals("E", (sections[2] as RenderVerticalLayout.Vertical).entries.single().title)
        assertEquals("A vs B", (sections[3] as RenderLiveMatchLayout.LiveMatch).liveMatch.single().title)
        assertEquals(RenderTeamLayout.None, sections[4])
        // A layout with no stub answer maps to an empty list instead of throwing.
        assertEquals(emptyList<RenderLayout>(), withBackend { koin.get<GetLayoutUseCase>().execute("missing", "1") })
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun layoutMapsEachSectionForTablets() {
        // With sw600dp the tablet types are used, and each section's data belongs to a different
        // type, so every entry falls back to its None case. The unknown type maps to the base
        // RenderLayout.None.
        assertEquals(
            listOf("RenderSduiLayout.None", "RenderVerticalLayout.None", "RenderEventLayout.None", "RenderTeamLayout.None", "RenderLayout.None"),
            layoutTypes()
        )
        // Data that is not JSON, or is an empty object, gives the None case of its own section
        // type rather than an error.
        val broken = withBackend { koin.get<GetLayoutUseCase>().execute("broken", "1") }
        assertEquals(listOf<RenderLayout>(RenderPlayerLayout.None, RenderEventLayout.None), broken)
    }

    @Test
    fun bannerAndPlayerSectionsLoadTheirData() {
        val banner = koin.get<GetBannerUseCase>()
        // Inline data is used even though a path is also given.
        val inline = withBackend { banner.execute(Layout(data = """{"data": {"HighlightBanner": [{"title": "Inline"}]}}""", path = "/banners")) }
        assertEquals("Inline", (inline as RenderHighlightBannerLayout.HighLightBanner).highLightBanner!!.single().title)
        // Without inline data, the banner is fetched from the HighlightBanner answer for the path.
        val fromPath = withBackend { banner.execute(Layout(path = "/banners")) }
        assertEquals("From path", (fromPath as RenderHighlightBannerLayout.HighLightBanner).highLightBanner!!.single().title)

        val player = koin.get<GetPlayerUseCase>()
        // vc42 resolves to the first source in contents. A missing vc_content_id and vc43, which
        // has no sources, both give RenderPlayerLayout.None.
        assertEquals(RenderPlayerLayout.Player("https://cdn/vc42.m3u8"), withBackend { player.execute(Layout(data = """{"vc_content_id": "vc42"}""")) })
        assertEquals(RenderPlayerLayout.None, withBackend { player.execute(Layout(data = "{}")) })
        assertEquals(RenderPlayerLayout.None, withBackend { player.execute(Layout(data = """{"vc_content_id": "vc43"}""")) })
    }

    @Test
    fun mainNavigationComesFromTheMenu() {
        val items = withBackend { koin.get<GetMainNavUseCase>().execute() }
        assertEquals(listOf("Home", "News"), items.map { it.title })
        // Only the first menu item is marked as the default. Its path parses as an SDUI TextBlock;
        // the second path does not parse, so its defaultScreen stays null.
        assertEquals(listOf(true, false), items.map { it.isDefaultSelected })
        assertTrue(items[0].defaultScreen is Component.TextBlock)
        assertEquals(null, items[1].defaultScreen)
        // Called outside withBackend, with no server running, the menu comes back empty.
        assertEquals(emptyList<Any>(), runBlocking { koin.get<GetMainNavUseCase>().execute() })
    }

    @Test
    fun newsDetailLoadsItsContentAdsAndSharing() {
        // The server is held open by hand because checkData and getAds return before their loads
        // finish; awaitMain waits on the main looper until the view model's states settle.
        val server = backend(page)
        try {
            val detail = koin.get<NewsDetailViewModel>()
            detail.checkData("42")
            // The first load gets the "other" ad answers. Since AdsPreRoll returns null there, the
            // video ad falls back to the last ad unit in the list.
            awaitMain { detail.src.value != null && !detail.loadingState.value && detail.adsBanner.value == "other-banner" }
            assertEquals("Loaded title", detail.feedContentCheck.value?.title)
            // The HTML body in the description is reduced to its text.
            assertEquals("Body", detail.feedContentCheck.value?.description)
            assertEquals("https://cdn/vc42.m3u8", detail.src.value)
            assertEquals("other-video", detail.adsVideo.value)

            // For /news the banner comes from the matching Ads answer, and the video ad comes from
            // the pre-roll URL instead of the unit in the list.
            detail.getAds("home", "/news")
            awaitMain { detail.adsBanner.value == "banner-unit" }
            assertEquals("https://ads/preroll", detail.adsVideo.value)
        } finally {
            server.stop()
        }
        // A second view model, resolved after the server has stopped, only logs the share click;
        // exactly one analytics log line is expected.
        val detail = koin.get<NewsDetailViewModel>()
        detail.onEvent(DetailUiEvent.ClickButton("News", "Title", "03/05/2024", "60", "vc42", "name"))
        awaitMain { ShadowLog.getLogsForTag("FirebaseAnalytics").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg.startsWith("click_share_button {button_name=share"))
    }

    @Test
    fun everyBindingResolves() {
        // Each class is resolved by its KClass and the result is discarded; a binding that fails
        // to resolve throws and fails the test.
        listOf(
            VCConfig::class, GetMainNavUseCase::class, MainViewModel::class, SduiViewModel::class,
            NewsDetailViewModel::class, MaintenanceViewModel::class, GetLayoutUseCase::class,
        ).forEach { koin.get<Any>(it) }
        assertEquals("5.0.8", koin.get<String>(named("version")))
        // The default Robolectric config is not sw600dp, so the tablet flag is false here.
        assertFalse(koin.get<Boolean>(named("isTablet")))
        assertTrue(koin.get<VCConfig>().vcHeader?.header?.containsKey("Referer") == true)
    }
}
