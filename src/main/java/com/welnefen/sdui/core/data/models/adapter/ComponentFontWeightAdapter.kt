/*
 * Maps ComponentFontWeight by text. A JSON number arrives as a Double, so 400 is compared as
 * "400.0" against each value.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentFontWeight
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentFontWeightAdapter {

    @ToJson
    fun toJson(value: ComponentFontWeight?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentFontWeight.values().firstOrNull {
        it.value == value.toString()
    }
}
