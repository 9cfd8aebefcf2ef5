/*
 * Converts color JSON into ColorData for fields marked with the qualifier, and back again. The
 * JSON is either a single string or a light/dark object.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.datamodel.ColorData
import com.welnefen.sdui.core.data.models.qualifier.ColorDataQualifier
import com.welnefen.sdui.core.utils.MoshiUtil
import com.welnefen.sdui.core.utils.extensions.toHexColor
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ColorDataQualifierAdapter {

    /**
     * A hex color is written back as its string. A theme is serialized by Moshi's own adapter for
     * that class.
     */
    @ToJson
    fun toJson(
        @ColorDataQualifier
        value: ColorData?,
    ) = when (value) {
        is ColorData.HexColor -> value.hexColor
        is ColorData.Theme -> MoshiUtil.getMoshi()
            .adapter(ColorData.Theme::class.java)
            .toJsonValue(value)

        null -> null
    }

    /**
     * A map reads its light and dark entries and normalizes each through toHexColor. A string
     * becomes one hex color. Null or any other type yields null.
     */
    @FromJson
    @ColorDataQualifier
    fun fromJson(value: Any?) = when (value) {
        null -> null
        is Map<*, *> -> ColorData.Theme(
            lightHexColor = (value["light"] as String?).toHexColor(),
            darkHexColor = (value["dark"] as String?).toHexColor(),
        )

        is String -> ColorData.HexColor(value.toHexColor())
        else -> null
    }
}
