/*
 * Serializes ComponentTextOverflow as its value. Reading compares the input's string form to each
 * value and gives null when none equals it.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentTextOverflow
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentTextOverflowAdapter {

    @ToJson
    fun toJson(value: ComponentTextOverflow?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentTextOverflow.values().firstOrNull {
        it.value == value.toString()
    }
}
