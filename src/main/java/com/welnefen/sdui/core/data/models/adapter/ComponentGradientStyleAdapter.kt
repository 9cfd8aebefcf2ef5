/*
 * Writes ComponentGradientStyle as its value string. Reading matches the text against all
 * constants and yields null for unknown styles.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentGradientStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentGradientStyleAdapter {

    @ToJson
    fun toJson(value: ComponentGradientStyle?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentGradientStyle.values().firstOrNull {
        it.value == value.toString()
    }
}
