/*
 * Converts ComponentType to its value string and back. Unrecognized type text decodes to null
 * rather than raising an exception.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentTypeAdapter {

    @ToJson
    fun toJson(value: ComponentType?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentType.values().firstOrNull {
        it.value == value.toString()
    }
}
