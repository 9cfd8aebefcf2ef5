/*
 * Writes a column-set alignment as its value. Reading compares value.toString() with each
 * constant's value; the first match wins and unknown text gives null.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentColumnSetAlignment
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentColumnSetAlignmentAdapter {

    @ToJson
    fun toJson(value: ComponentColumnSetAlignment?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentColumnSetAlignment.values().firstOrNull {
        it.value == value.toString()
    }
}
