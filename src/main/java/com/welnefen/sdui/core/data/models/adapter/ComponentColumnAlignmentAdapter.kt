/*
 * Maps ComponentColumnAlignment to its string value for Moshi and back. Reading returns null when
 * no constant's value equals the input's text.
 */
package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.enumclass.ComponentColumnAlignment
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object ComponentColumnAlignmentAdapter {

    @ToJson
    fun toJson(value: ComponentColumnAlignment?) = value?.value

    @FromJson
    fun fromJson(value: Any?) = ComponentColumnAlignment.values().firstOrNull {
        it.value == value.toString()
    }
}
