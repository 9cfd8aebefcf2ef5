/*
 * Checks the shared date, HTML-stripping, screen-size, preference and JSON-model helpers under
 * Robolectric. Every test uses one application context and one epoch-seconds value. The default
 * time zone is forced to Asia/Bangkok before each test, so every expected clock time is fixed. The
 * preference test must initialise Contextor before any PrefUtility call.
 */
package com.ralvivia.utils

import com.ch7.android.model.liveMatch.LiveMatchEvent
import com.google.gson.Gson
import com.ralvivia.module.HighlightBanner
import com.ralvivia.module.utils.Contextor
import com.ralvivia.module.utils.PrefUtility
import com.ralvivia.utils.extensions.aspectRatioConvert
import com.ralvivia.utils.extensions.getScreenWidth
import com.ralvivia.utils.extensions.removeHtml
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The value is in seconds, not milliseconds; inThreeDays below divides currentTimeMillis by
     * 1000 to use the same unit.
     */
    private val time = 1_709_600_000L // 2024-03-05 07:53:20 in Bangkok

    /**
     * Used only to check PrefUtility's enum storage, which is looked up by the enum's class.
     */
    private enum class Quality { LOW, HIGH }

    /**
     * JUnit runs this before every test, so the "07:53" expectations hold whatever zone the
     * machine uses.
     */
    @Before
    fun bangkok() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
    }

    @Test
    fun dateFormats() {
        assertEquals("05 มี.ค. 2567", DateUtils.getDateFormat(time, DateUtils.PATTERN_DD_MMM_YYYY))
        // A zero timestamp gives an empty string rather than a 1970 date.
        assertEquals("", DateUtils.getDateFormat(0, DateUtils.PATTERN_DD_MMM_YYYY))
        // The Thai helper prints Buddhist-era years: 2024 + 543 = 2567, and "yy" keeps only the
        // last two digits, 67.
        assertEquals("05/03/67", DateUtils.timestampToDateFormatTH(time, "dd/MM/yy"))
        assertEquals("05/03/2567", DateUtils.timestampToDateFormatTH(time, "dd/MM/yyyy"))
        assertEquals("ข้อมูลคะแนนวันที่ 05/03/67 ณ เวลา 07:53 นาที", DateUtils.timestampToDateFormatTH(time, DateUtils.PATTERN_CANDIDATE))
        assertEquals("วันที่ 05/03/2567 ณ เวลา 07:53 นาที", DateUtils.timestampToDateFormatTH(time, DateUtils.PATTERN_FULL_DATE))
        // The English helper keeps the Gregorian year, so the same instant prints 24 / 2024.
        assertEquals("05/03/24", DateUtils.longDateToFormatEN(time, "dd/MM/yy"))
        assertEquals("05 Mar 2024", DateUtils.longDateToFormatEN(time, "dd MMM yyyy"))
        // Now plus three days plus one hour, in seconds; the extra hour keeps the gap inside the
        // third day, so a whole-day count gives 3 even as the clock moves on.
        val inThreeDays = System.currentTimeMillis() / 1000 + 3 * 86_400 + 3_600
        assertEquals(3, DateUtils.timestampBetweenCurrentDate(inThreeDays))
        // The input is "day month year" separated by spaces, and the given year is printed as is
        // (2022), with no era shift.
        assertEquals("วันที่ 21 ก.พ. 2022", DateUtils.dateToThaiFormat("21 2 2022"))
        assertEquals("07:53", DateUtils.timeToThaiFormat(time.toString()))
        // The Long extension gives the same text as getDateFormat with PATTERN_DD_MMM_YYYY.
        assertEquals("05 มี.ค. 2567", time.UnixTimeStamp())
    }

    @Test
    fun textAndSizeHelpers() {
        // Tags are removed, &nbsp; becomes a plain space and the {color:red} brace block is
        // dropped as well.
        assertEquals("Hi there", "<html><body><p>Hi&nbsp;there</p>{color:red}</body></html>".removeHtml())
        assertEquals("no body", "no body".removeHtml())
        val width = context.getScreenWidth() / 2f
        // The width is the screen width divided by the third argument, and the height is width × 9
        // / 16 for "16/9"; for example, a 320 px screen gives 160 to 90.
        assertEquals(width to width * 9 / 16, aspectRatioConvert(context, "16/9", 2f))
        // With a null ratio and a divisor of 0, both sides come back as the full screen width, so
        // the result is a square.
        assertEquals(width * 2 to width * 2, aspectRatioConvert(context, null, 0f))
    }

    @Test
    fun prefUtilityEncryptsValuesAndCachesEnums() {
        Contextor.getInstance().init(context)
        PrefUtility.put("token", "secret")
        // The raw stored string differs from the input, so put stores an encoded form and get
        // turns it back into plain text.
        assertNotEquals("secret", PrefUtility.getPref().getString("token", null))
        assertEquals("secret", PrefUtility.get("token", "none"))
        assertEquals("none", PrefUtility.get("missing", "none"))

        PrefUtility.putEnum(Quality.HIGH)
        assertEquals(Quality.HIGH, PrefUtility.getEnum(Quality::class.java, Quality.LOW))
        // After clearEnum there is no stored value, so getEnum falls back to the default LOW.
        PrefUtility.clearEnum(Quality::class.java)
        assertEquals(Quality.LOW, PrefUtility.getEnum(Quality::class.java, Quality.LOW))
    }

    @Test
    fun modelsParseFromJson() {
        // The JSON keys thumb, content_url and body_bg_color land in thumbnail, url and
        // bodyBgColor, so the model maps serialized names onto differently named properties.
        val banner = Gson().fromJson(
            """{"entry_id":7,"title":"Final","thumb":"https://img/1.jpg","content_url":"https://example.com/7","body_bg_color":"#112233"}""",
            HighlightBanner::class.java
        )
        assertEquals(listOf<Any?>(7, "Final", "https://img/1.jpg", "https://example.com/7", "#112233"),
            listOf(banner.entry_id, banner.title, banner.thumbnail, banner.url, banner.bodyBgColor))
        // lines().contains needs a whole line equal to "vc_content_id", not just a substring.
        assertEquals(true, HighlightBanner.getDocument().lines().contains("vc_content_id"))
        val match = Gson().fromJson(
            """{"title":"A vs B","start_date":1709600000,"score_details":["1-0",null],"live_sources":[{"name":"TV","url":"https://live"}],"status_live":true}""",
            LiveMatchEvent::class.java
        )
        assertEquals("A vs B", match.title)
        // A null entry inside score_details is kept in the list rather than dropped.
        assertEquals(listOf("1-0", null), match.scoreDetails)
        assertEquals("https://live", match.liveSources!!.single().url)
        assertEquals(true, match.statusLive)
    }
}
