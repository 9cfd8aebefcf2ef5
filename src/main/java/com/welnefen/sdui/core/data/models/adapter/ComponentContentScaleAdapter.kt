/*
 * Converts ComponentContentScale to and from its value string. Any input, even a number, is
 * compared as text, and a miss yields null.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentContentScale
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentContentScaleAdapter {

    @ToJson
    fun toJson(value: ComponentContentScale?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentContentScale.values().firstOrNull {
        it.value == value.toString()
    }
}
