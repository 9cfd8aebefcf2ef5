/*
 * Encodes ComponentPaddingStyle as its value. Decoding scans constants in declaration order and
 * returns the first whose value matches, or null.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentPaddingStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentPaddingStyleAdapter {

    @ToJson
    fun toJson(value: ComponentPaddingStyle?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentPaddingStyle.values().firstOrNull {
        it.value == value.toString()
    }
}
