package com.ralvivia.data.bugaboo.utils

import com.nielsen.app.sdk.AppSdk
import com.ralvivia.data.bugaboo.playerview.GetMetadata
import org.json.JSONObject

/**
 * Builds the player measurement (DCR) metadata and hands it to the measurement SDK.
 */
class VCPlayerPluginUtils {
    /**
     * length is the content's length in seconds; 0 when it is not known yet.
     */
    fun setDCRMetadata(metadata: GetMetadata, length: Long) {
        // Every value is sent as a string, length included, and a null title becomes an empty
        // string. Some keys differ in case from the fields, for example segb becomes segB and
        // crossid2 becomes crossId2.
        appSdk.loadMetadata(JSONObject()
            .put("type", metadata.playType)
            .put("assetid", metadata.assetid)
            .put("program", metadata.program)
            .put("title", metadata.title.orEmpty())
            .put("length", length.toString())
            .put("airdate", metadata.airdate)
            .put("isfullepisode", metadata.isfullepisode)
            .put("adloadtype", metadata.adloadtype)
            .put("segB", metadata.segb)
            .put("segC", metadata.segc)
            .put("crossId2", metadata.crossid2)
            .put("hasAds", metadata.hasAds)
            .put("site", metadata.site)
            .put("vcid", metadata.vcId))
    }

    /**
     * The SDK is held in the companion, so all instances of this class share one AppSdk.
     */
    private companion object {
        /** The measurement SDK, one for the app. */
        val appSdk = AppSdk()
    }
}
