/*
 * Serializes ComponentContainerStyle as its value string. Deserializing picks the first constant
 * whose value equals the input's toString(), or null if none does.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentContainerStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentContainerStyleAdapter {

    @ToJson
    fun toJson(value: ComponentContainerStyle?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentContainerStyle.values().firstOrNull {
        it.value == value.toString()
    }
}
