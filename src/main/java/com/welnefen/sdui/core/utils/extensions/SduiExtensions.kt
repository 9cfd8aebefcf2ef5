/*
 * Parses a nullable JSON string into a Component using MoshiUtil's setup, and returns null for
 * null input or when parsing throws.
 */
package com.welnefen.sdui.core.utils.extensions

import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.utils.MoshiUtil
import com.squareup.moshi.JsonAdapter

fun String?.fromJsonComponent(): Component? {
    this ?: return null
    return try {
        val moshi = MoshiUtil.getMoshi()
        val adapter: JsonAdapter<Component> = moshi.adapter(Component::class.java)
        adapter.fromJson(this)
    } catch (e: Throwable) {
        null
    }
}
