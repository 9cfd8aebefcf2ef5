/*
 * When reading, normalizes each string of a qualified color list through toHexColor. When writing,
 * sends the list back unchanged, and a null list stays null.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.qualifier.HexColorListQualifier
import com.welnefen.sdui.core.utils.extensions.toHexColor
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object HexColorListQualifierAdapter {

    @HexColorListQualifier
    @FromJson
    fun fromJson(value: List<String>?) = value?.map { it.toHexColor() }

    @ToJson
    fun toJson(
        @HexColorListQualifier
        value: List<String>?,
    ) = value
}
