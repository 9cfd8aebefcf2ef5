/*
 * Maps ComponentTextSize to and from its value string. A null enum writes null, and unknown text
 * reads as null.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentTextSize
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentTextSizeAdapter {

    @ToJson
    fun toJson(value: ComponentTextSize?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentTextSize.values().firstOrNull {
        it.value == value.toString()
    }
}
