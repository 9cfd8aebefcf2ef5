/*
 * Translates ComponentPosition to its value string and back. Unmatched input decodes to null
 * instead of throwing.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentPosition
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentPositionAdapter {

    @ToJson
    fun toJson(value: ComponentPosition?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentPosition.values().firstOrNull {
        it.value == value.toString()
    }
}
