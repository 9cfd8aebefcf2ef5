package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.datamodel.TextData
import com.welnefen.sdui.core.data.models.qualifier.TextDataQualifier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads text either as a plain string or as a th/en object, and writes it back in the same two
 * forms.
 */
internal object TextDataQualifierAdapter {

    /**
     * Each form is written back as the one it was read from, so read then write keeps the form.
     */
    @ToJson
    fun toJson(
        @TextDataQualifier
        value: TextData?,
    ): Any? = when (value) {
        is TextData.RawText -> value.text
        is TextData.Locale -> mapOf("th" to value.th, "en" to value.en)
        // In the object form, a missing th or en is written as null.
        null -> null
    }

    /**
     * Any value that is not a string, an object or null becomes null rather than failing the
     * parse.
     */
    @FromJson
    @TextDataQualifier
    fun fromJson(value: Any?): TextData? = when (value) {
        is String -> TextData.RawText(value)
        is Map<*, *> -> TextData.Locale(th = value["th"] as String?, en = value["en"] as String?)
        else -> null
    }
}
