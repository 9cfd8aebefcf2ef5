package com.ralvivia.domain.layout.usecases

import com.ch7.android.model.liveMatch.LiveMatchEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvivia.data.bugaboo.data.models.Layout
import com.ralvivia.data.bugaboo.entries.Entry
import com.ralvivia.data.bugaboo.vnl.ElectionBody
import com.ralvivia.domain.layout.models.RenderEventLayout
import com.ralvivia.domain.layout.models.RenderLiveMatchLayout
import com.ralvivia.domain.layout.models.RenderSduiLayout
import com.ralvivia.domain.layout.models.RenderVerticalLayout
import com.welnefen.sdui.core.utils.extensions.fromJsonComponent
import org.json.JSONObject

/**
 * The section's inline data {"data": {"<key>": ...}} as JSON text; missing data throws.
 */
private fun Layout.inline(key: String): String = JSONObject(data!!).getJSONObject("data").get(key).toString()

/**
 * A list of entries from the section's inline data; any parse failure gives None.
 */
class MapRenderVerticalLayoutUseCase {
    // Any failure gives None. That covers null data, a missing "data" object or key, and JSON that
    // is not a list of entries. For example, {"data":{"Entry":[...]}} parses, and {"data":{}}
    // gives None.
    suspend fun execute(layout: Layout): RenderVerticalLayout = try {
        // The TypeToken keeps List<Entry> past type erasure, so Gson builds Entry objects instead
        // of maps.
        RenderVerticalLayout.Vertical(Gson().fromJson(layout.inline("Entry"), object : TypeToken<List<Entry>>() {}.type))
    } catch (e: Exception) {
        RenderVerticalLayout.None
    }
}

/**
 * An event (election body) from the section's inline data; any parse failure gives None.
 */
class MapRenderEventLayoutUseCase {
    suspend fun execute(layout: Layout): RenderEventLayout = try {
        // The inline key here is ElectionBody, read as a single object rather than a list.
        RenderEventLayout.Event(Gson().fromJson(layout.inline("ElectionBody"), ElectionBody::class.java))
    } catch (e: Exception) {
        RenderEventLayout.None
    }
}

/**
 * The section's data is an SDUI document; one that does not parse gives None.
 */
class MapRenderSduiLayoutUseCase {
    /**
     * Unlike the other mappers, this parses the whole data text, not a key inside it. It returns
     * None instead of throwing when parsing gives no component.
     */
    suspend fun execute(layout: Layout): RenderSduiLayout =
        layout.data.fromJsonComponent()?.let { RenderSduiLayout.Sdui(it) } ?: RenderSduiLayout.None
}

/**
 * Live matches from the section's inline data; any parse failure gives None.
 */
class GetLiveMatchUseCase {
    suspend fun execute(layout: Layout): RenderLiveMatchLayout = try {
        // The inline key is LiveMatch, read as a list.
        RenderLiveMatchLayout.LiveMatch(
            Gson().fromJson(layout.inline("LiveMatch"), object : TypeToken<List<LiveMatchEvent>>() {}.type)
        )
    } catch (e: Exception) {
        RenderLiveMatchLayout.None
    }
}
