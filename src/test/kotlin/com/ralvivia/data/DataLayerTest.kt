package com.ralvivia.data

import android.util.Log
import com.amplifyframework.geo.models.BoundingBox
import com.amplifyframework.geo.models.Coordinates
import com.amplifyframework.geo.models.SearchArea
import com.google.gson.Gson
import com.ralvivia.API_NAME
import com.ralvivia.BACKEND_PORT
import com.ralvivia.answer
import com.ralvivia.backend
import com.ralvivia.data.bugaboo.Analytic.FirebaseAnalytic
import com.ralvivia.data.bugaboo.data.datasource.remote.appsync.AppSyncRemoteDataSourceImpl
import com.ralvivia.data.bugaboo.entries.Entry
import com.ralvivia.data.bugaboo.playback.AuthorizationInterface
import com.ralvivia.data.bugaboo.playback.PlaybackInterface
import com.ralvivia.data.bugaboo.vnl.ElectionBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * One data source serves all tests, named by API_NAME, and each call reaches whichever server
     * the current test has started.
     */
    private val appSync = AppSyncRemoteDataSourceImpl(API_NAME)

    /**
     * Returns null when block succeeds and the thrown exception otherwise, since runBlocking
     * rethrows what the suspending block threw; tests then assert on its message or type.
     */
    private fun <T> failure(block: suspend () -> T): Exception? = try {
        runBlocking { block() }
        null
    } catch (e: Exception) {
        e
    }

    @Test
    fun appSyncQueriesReturnTheBackendsData() {
        val server = backend(
            """{"graphql": {
              ${answer("MainMenu", """{"layout_type": "main"}""" to """{"main": [{"items": [{"id": "0", "title": "Home", "path": "{}"}]}]}""")},
              ${answer("Layout", """{"layout": "home", "page": "1"}""" to """[{"type": {"phone": "sdui", "tablet": "vertical"}, "data": "{}"}]""")},
              ${answer("HighlightBanner", """{"path": "/top"}""" to """[{"title": "Top", "content_url": "https://example.com"}]""")},
              ${answer("Entry", """{"entry_id": "42"}""" to """{"title": "News", "vc_content_id": "vc42", "entry_date": 1709600000}""")},
              ${answer("Ads", """{"name": "home"}""" to """{"ad_units": [{"ad_unit": "a"}, null, {"ad_unit": "banner"}]}""")},
              ${answer("AdsPreRoll", """{"path": "/news", "entry_id": "42"}""" to """{"ad_unit_pre_roll": {"android": "https://ads/vast"}}""")}
            }}"""
        )
        try {
            runBlocking {
                // Each !! asserts that a level is present on the path menu, main list, single
                // group, single item.
                assertEquals("Home", appSync.getMainMenu()!!.main!!.single()!!.items!!.single()!!.title)
                // The layout type is given per device, and the phone value here is sdui.
                assertEquals("sdui", appSync.getLayout("home", "1")!!.single().type?.phone)
                assertEquals("https://example.com", appSync.getHighlightBanner("/top")!!.single().url)
                val entry = appSync.getDetailByEntry("42")!!
                // entry_date comes back as a Long equal to the seconds value sent.
                assertEquals(listOf<Any?>("News", "vc42", 1_709_600_000L), listOf(entry.title, entry.vcContentId, entry.entryDate))
                // Index 2 is read because null entries keep their positions in ad_units.
                assertEquals("banner", appSync.getAds("home")!!.adUnits!![2]!!.adUnit)
                assertEquals("https://ads/vast", appSync.getAdsPreRoll("/news", "42")!!.adUnitPreRoll?.android)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun graphQLErrorsFollowEachMethodsContract() {
        val server = backend(
            """{"graphql": {
              "MainMenu": [{"errors": ["menu is down"]}],
              "Layout": [{"errors": ["layout is down"]}],
              "Entry": [{"errors": ["no such entry"]}]
            }}"""
        )
        try {
            // The methods handle errors differently: getMainMenu returns null, while getLayout and
            // getDetailByEntry throw the GraphQL message. getAds, whose field has no answers at
            // all, throws a message beginning "No data for Ads".
            assertNull(runBlocking { appSync.getMainMenu() })
            assertEquals("layout is down", failure { appSync.getLayout("home", "1") }?.message)
            assertEquals("no such entry", failure { appSync.getDetailByEntry("1") }?.message)
            assertTrue(failure { appSync.getAds("none") }?.message!!.startsWith("No data for Ads"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun tokenThenAuthorizationGivesTheSources() {
        val server = backend(
            """{"contents": {"vc1": {"sources": [{"src": "https://cdn/vc1.m3u8"}], "custom_fields": {"site": "news", "vcid": "vc1"}}}}"""
        )
        try {
            // Both interfaces share one Retrofit client on the backend's port, with Gson
            // converting the bodies.
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$BACKEND_PORT/")
                .addConverterFactory(GsonConverterFactory.create()).build()
            val auth = retrofit.create<AuthorizationInterface>()
            runBlocking {
                val token = retrofit.create<PlaybackInterface>().getVcPlayback()
                // The token's type and value, joined by a space, go in the authorization argument
                // for content vc1.
                val sources = auth.getAuthorization("vc1", "${token.tokenType} ${token.accessToken}")
                assertEquals("https://cdn/vc1.m3u8", sources.data?.sources?.get(0)?.src)
                assertEquals("news", sources.data?.customFields?.site)
            }
            // A made-up token is refused with HTTP 401, which Retrofit raises as HttpException;
            // the cast fails the test if anything else, or nothing, is thrown.
            assertEquals(401, (failure { auth.getAuthorization("vc1", "Bearer forged") } as HttpException).code())
        } finally {
            server.stop()
        }
    }

    @Test
    fun analyticsHandsOnItsEvents() {
        // No backend is needed here, because the wrapper's events are read back from the
        // FirebaseAnalytics log tag that ShadowLog captures.
        val analytic = FirebaseAnalytic(RuntimeEnvironment.getApplication())
        // The arguments are positional, and the card_type check below expects the null ones to be
        // left out of the logged event.
        analytic.clickContent(
            "click_share_button", "share", null, null, "click_share_button", "watch", "News", null, null, "Title",
            "03/05/2024", "60", "vc1", "name", null, null, null, null, null, null, "Title"
        )
        analytic.playerContent("video_start", "news", null, null, "60", "42", "Title", "vod", "0", "0")
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        // Each logged line is the event name followed by its parameters in braces, in the key
        // order these prefixes expect.
        assertTrue(logged[0], logged[0].startsWith("click_share_button {button_name=share, content_action=click_share_button"))
        assertFalse(logged[0].contains("card_type"))
        assertTrue(logged[1], logged[1].startsWith("video_start {content_cat_1=news, content_duration=60, content_id=42"))
    }

    @Test
    fun modelsBuildAndCompare() {
        // Equal coordinates must give equal search areas with equal hash codes, a near area must
        // differ from a within area, and within must keep the box it was given.
        val near = SearchArea.near(Coordinates(13.7, 100.5))
        assertEquals(near, SearchArea.near(Coordinates(13.7, 100.5)))
        assertEquals(near.hashCode(), SearchArea.near(Coordinates(13.7, 100.5)).hashCode())
        val box = BoundingBox(Coordinates(13.0, 100.0), Coordinates(14.0, 101.0))
        assertNotEquals(near, SearchArea.within(box))
        assertEquals(box, SearchArea.within(box).boundingBox)

        // Gson maps the snake_case JSON into Entry, including its nested categories, and a copy
        // must equal the original.
        val entry = Gson().fromJson("""{"entry_id": 7, "title": "T", "categories": [{"cat_id": "3", "cat_name": "Sport"}]}""", Entry::class.java)
        assertEquals("Sport", entry.categories!!.single().catName)
        assertEquals(entry, entry.copy())
        // Entry's GraphQL document must ask for the categories selection.
        assertTrue(Entry.document.contains("categories {"))
        val body = Gson().fromJson(
            """{"title": "Vote", "items": [{"entry_id": 7}], "candidate": [{"name": "A"}], "see_more_election": {"link": "https://vote"}}""",
            ElectionBody::class.java
        )
        // ElectionBody must parse its nested item, candidate and see-more link, and entry_id
        // compares as the Int 7.
        assertEquals(listOf<Any?>(7, "A", "https://vote"), listOf(body.items!!.single().entryId, body.candidate!!.single().name, body.seeMoreElection?.link))
        assertEquals(body, body.copy())
    }
}
