/*
 * When reading, normalizes a qualified color string through toHexColor, passing null on as well.
 * When writing, emits the stored string unchanged.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.qualifier.HexColorQualifier
import com.welnefen.sdui.core.utils.extensions.toHexColor
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object HexColorQualifierAdapter {

    @FromJson
    @HexColorQualifier
    fun fromJson(value: String?) = value.toHexColor()

    @ToJson
    fun toJson(
        @HexColorQualifier
        value: String?,
    ) = value
}
