/*
 * Exercises the server-driven UI layer. fromJsonComponent parses JSON into Component trees,
 * AppUiComponent renders them under Compose, a local HTTP server serves them, and a Parcel
 * round-trips them. The colour, ratio and text adapters are checked as well. Two fixture documents
 * are shared. sample covers nesting, themed colours, localised text and an unrecognised type.
 * everyType reaches each component and action variant, plus invalid values. Unknown component or
 * action types become Unknown objects, whereas an item with no "type" makes the whole parse return
 * null.
 */
package com.welnefen.sdui.core

import android.os.Parcel
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import com.welnefen.sdui.core.data.datasource.local.SduiLocalDataSourceImpl
import com.welnefen.sdui.core.data.datasource.remote.SduiRemoteDataSourceImpl
import com.welnefen.sdui.core.data.models.datamodel.ColorData
import com.welnefen.sdui.core.data.models.datamodel.TextData
import com.welnefen.sdui.core.data.models.qualifier.ColorDataQualifier
import com.welnefen.sdui.core.data.models.enumclass.ComponentColumnSetAlignment
import com.welnefen.sdui.core.data.models.enumclass.ComponentContainerStyle
import com.welnefen.sdui.core.data.models.enumclass.ComponentFontWeight
import com.welnefen.sdui.core.data.models.enumclass.ComponentGradientStyle
import com.welnefen.sdui.core.data.models.enumclass.ComponentPosition
import com.welnefen.sdui.core.data.models.enumclass.ComponentTextOverflow
import com.welnefen.sdui.core.data.models.enumclass.ComponentTextSize
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.component.AppUiComponent
import com.welnefen.sdui.core.ui.map.datamodel.mapColor
import com.welnefen.sdui.core.ui.map.datamodel.mapText
import com.welnefen.sdui.core.utils.MoshiUtil
import com.welnefen.sdui.core.utils.extensions.fromJsonComponent
import com.welnefen.sdui.core.utils.extensions.toHexColor
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SduiTest {
    @get:Rule
    val compose = createComposeRule()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Root LazyColumn with a ga4 event and three children: a clickable Container around a
     * TextBlock, a ColumnSet with localised text and a spacer, and a type the parser does not
     * know.
     */
    private val sample = """
        {"type":"LazyColumn","ga4":{"event":"screen_view"},"body":[
          {"type":"Container","style":"Stretch","padding":16,"paddingStyle":"Horizontal",
           "backgroundColor":{"light":"#FFFFFF","dark":"#000000"},
           "selectAction":{"type":"Action.OpenUrl","title":"Open","url":"https://example.com/x"},
           "items":[{"type":"TextBlock","text":"Hello","weight":"Bolder","color":"#333333","maxLines":2,"textOverflow":"Ellipsis"}]},
          {"type":"ColumnSet","alignment":"Center","spacing":8,"columns":[
            {"type":"TextBlock","text":{"th":"สวัสดี","en":"Hello"}},{"type":"SpacerBlock","height":4}]},
          {"type":"SomethingNew"}]}
    """.trimIndent()

    /**
     * Covers the remaining types and edge values: an empty image url, a ratio as a string and as a
     * number, gradient colours with and without '#', a weight outside the enum and an action type
     * the parser does not know.
     */
    private val everyType = """
        {"type":"Column","isScroll":true,"spacing":4,"items":[
          {"type":"Image","url":"","ratio":"16/9","contentScale":"Crop","position":"BottomRight",
           "selectAction":{"type":"Action.Execute","title":"Run"}},
          {"type":"Container","ratio":1.5,"cornerRadius":8,"gradient":{"color":["FF0000","#00FF00"],"style":"Left.Right"},
           "items":[{"type":"TextBlock","size":"Large","selectAction":{"type":"Action.ShowCard","title":"Card"}}]},
          {"type":"TextBlock","selectAction":{"type":"Action.Submit","components":"x"}},
          {"type":"TextBlock","selectAction":{"type":"Action.ToggleVisibility","url":"u"}},
          {"type":"TextBlock","weight":"Heaviest","selectAction":{"type":"Action.Dance"}},
          {"type":"LazyColumn","body":[]}]}
    """.trimIndent()

    @Test
    fun parsesTheSampleDocument() {
        // The destructuring needs exactly three body entries, so the unknown child must stay in
        // the list.
        val root = sample.fromJsonComponent() as Component.LazyColumn
        assertEquals("screen_view", root.ga4?.event)
        val (container, columnSet, unknown) = root.body!!
        container as Component.Container
        assertEquals(ComponentContainerStyle.STRETCH, container.style)
        // A colour object with light and dark keys becomes ColorData.Theme, while a plain string
        // becomes HexColor, as checked a few lines below.
        assertEquals(ColorData.Theme("#FFFFFF", "#000000"), container.backgroundColor)
        assertEquals("https://example.com/x", (container.selectAction as Action.OpenUrl).url)
        val text = container.items!!.single() as Component.TextBlock
        assertEquals(TextData.RawText("Hello"), text.text)
        assertEquals(ComponentFontWeight.BOLDER, text.weight)
        assertEquals(ColorData.HexColor("#333333"), text.color)
        assertEquals(ComponentTextOverflow.ELLIPSIS, text.textOverflow)
        columnSet as Component.ColumnSet
        assertEquals(ComponentColumnSetAlignment.CENTER, columnSet.alignment)
        // A text object with th and en keys becomes TextData.Locale, while a plain string becomes
        // RawText.
        assertEquals(TextData.Locale("สวัสดี", "Hello"), (columnSet.columns!![0] as Component.TextBlock).text)
        assertEquals(4, (columnSet.columns!![1] as Component.SpacerBlock).height)
        // The unrecognised type is kept as the Component.Unknown object rather than dropped.
        assertEquals(Component.Unknown, unknown)

        // A nested item with no "type" makes the whole document parse to null, not just that item;
        // a null receiver also gives null.
        assertNull("""{"type":"Column","items":[{"text":"no type"}]}""".fromJsonComponent())
        assertNull(null.fromJsonComponent())
    }

    @Test
    fun parsesEveryComponentAndActionType() {
        val column = everyType.fromJsonComponent() as Component.Column
        val items = column.items!!
        val image = items[0] as Component.Image
        // The string "16/9" is divided out to about 1.7778, so the comparison uses a tolerance.
        assertEquals(16f / 9f, image.ratio!!, 0.0001f)
        assertEquals(ComponentPosition.BOTTOM_RIGHT, image.position)
        assertTrue(image.selectAction is Action.Execute)
        val container = items[1] as Component.Container
        // The bare "FF0000" gains a leading '#', and the value that already has one is kept as is.
        assertEquals(listOf("#FF0000", "#00FF00"), container.gradient?.color)
        assertEquals(ComponentGradientStyle.LEFT_RIGHT, container.gradient?.style)
        val card = container.items!!.single() as Component.TextBlock
        assertEquals(ComponentTextSize.LARGE, card.size)
        assertTrue(card.selectAction is Action.ShowCard)
        assertEquals("x", (items[2].selectAction as Action.Submit).components)
        assertEquals("u", (items[3].selectAction as Action.ToggleVisibility).url)
        // An unknown weight ("Heaviest") becomes null instead of failing the parse; the unknown
        // action type becomes Action.Unknown.
        assertNull((items[4] as Component.TextBlock).weight)
        assertEquals(Action.Unknown, items[4].selectAction)
        // An empty body stays an empty list, not null.
        assertEquals(emptyList<Component>(), (items[5] as Component.LazyColumn).body)
    }

    @Test
    fun rendersATreeAndReportsTapsAndViews() {
        val root = sample.fromJsonComponent()!!
        val clicks = mutableListOf<Action>()
        val seen = mutableListOf<Ga4>()
        compose.setContent {
            // This provides the Android context and a host view that the composables read.
            ProvideAndroidCompositionLocals(context, View(context)) {
                AppUiComponent(component = root, onClick = { clicks += it }, seeContent = { seen += it })
            }
        }
        compose.onNodeWithText("Hello").assertExists()
        // The root's ga4 event is reported exactly once after the first composition.
        assertEquals(listOf("screen_view"), seen.map { it.event })
        // The TextBlock has no action of its own, so the tap reaches the surrounding Container's
        // OpenUrl action.
        compose.onNodeWithText("Hello").performClick()
        assertEquals("https://example.com/x", (clicks.single() as Action.OpenUrl).url)

        // The rendered root is encoded as PNG and written to a path relative to the working
        // directory.
        val bitmap = compose.onRoot().captureToImage().asSkiaBitmap()
        val png = Image.makeFromBitmap(bitmap).encodeToData(EncodedImageFormat.PNG)!!.bytes
        File("target/sdui.png").writeBytes(png)
    }

    @Test
    fun fetchesADocumentOverHttp() {
        // Port 0 lets the OS choose a free port, which is read back from server.address.port when
        // the URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/screen") { exchange ->
                val body = sample.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val component = runBlocking {
                SduiRemoteDataSourceImpl(Dispatchers.IO).getSdui("http://127.0.0.1:${server.address.port}/screen")
            }
            // The fetched tree must equal a local parse of the same text, which relies on
            // Component's equality.
            assertEquals(sample.fromJsonComponent(), component)
        } finally {
            // The server is stopped in finally, so the port is released even when the assertion
            // fails.
            server.stop(0)
        }
    }

    @Test
    fun keepsTheLanguageFlag() {
        // Each line builds a new instance; the default is true, and a false set through one
        // instance is seen by the next, so the flag is stored outside the object.
        assertTrue(SduiLocalDataSourceImpl(context).isThLanguage)
        SduiLocalDataSourceImpl(context).isThLanguage = false
        assertFalse(SduiLocalDataSourceImpl(context).isThLanguage)
    }

    @Test
    fun treesSurviveAParcelRoundTrip() {
        listOf(sample, everyType).forEach { json ->
            val tree = json.fromJsonComponent()!!
            val parcel = Parcel.obtain()
            // The read must start from position 0, so the parcel is rewound before reading;
            // recycle then returns it to the pool.
            parcel.writeParcelable(tree, 0)
            parcel.setDataPosition(0)
            assertEquals(tree, parcel.readParcelable<Component>(Component::class.java.classLoader))
            parcel.recycle()
        }
    }

    @Test
    fun adapterRules() {
        // Six hex digits gain a '#', an eight-digit value with '#' is kept, and a colour name, an
        // empty string or null give null.
        assertEquals(listOf("#333333", "#80FFFFFF", null, null, null), listOf("333333", "#80FFFFFF", "red", "", null).map { it.toHexColor() })
        val theme = ColorData.Theme("#FFFFFF", "#000000")
        // The adapter is looked up with ColorDataQualifier, and Theme must survive a
        // toJson/fromJson round trip unchanged.
        val colorAdapter = MoshiUtil.getMoshi().adapter<ColorData>(ColorData::class.java, ColorDataQualifier::class.java)
        assertEquals(theme, colorAdapter.fromJson(colorAdapter.toJson(theme)))
        // mapColor picks the dark value (#000000, which is black) when darkTheme is true and the
        // light value otherwise; a HexColor holding null maps to Transparent.
        assertEquals(Color.Black, theme.mapColor(darkTheme = true))
        assertEquals(Color.White, theme.mapColor(darkTheme = false))
        assertEquals(Color.Transparent, ColorData.HexColor(null).mapColor(darkTheme = false))

        // The helper parses a one-field Container so that only the ratio adapter is exercised.
        fun ratio(value: String) = ("""{"type":"Container","ratio":$value}""".fromJsonComponent() as Component.Container).ratio
        // "4/2" gives 2 and the number 1.5 is kept, but zero, a negative fraction, division by
        // zero and non-numeric text all give null.
        assertEquals(listOf(2f, 1.5f, null, null, null, null), listOf("\"4/2\"", "1.5", "0", "\"-1/2\"", "\"4/0\"", "\"wide\"").map(::ratio))

        val locale = TextData.Locale(th = "สวัสดี", en = "Hello")
        // Locale picks th when the flag is true and en otherwise, RawText ignores the flag, and a
        // null TextData maps to an empty string.
        assertEquals(listOf("สวัสดี", "Hello", "raw", ""), listOf(locale.mapText(true), locale.mapText(false), TextData.RawText("raw").mapText(false), null.mapText(true)))
    }
}
