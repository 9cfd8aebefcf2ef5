package com.welnefen.sdui.core.data.models.adapter

import com.welnefen.sdui.core.data.models.qualifier.RatioQualifier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads an aspect ratio given as a number or as "width/height" text.
 */
internal object RatioQualifierAdapter {

    /**
     * Anything that is not a positive, finite ratio becomes null, so no component asks for an
     * impossible aspect ratio.
     */
    @FromJson
    @RatioQualifier
    fun fromJson(value: Any?): Float? {
        val ratio = when (value) {
            is Number -> value.toFloat()
            is String -> value.split("/").let { parts ->
                when (parts.size) {
                    // A single number passes through unchanged. Example: "1.5" gives 1.5.
                    1 -> parts[0].trim().toFloatOrNull()
                    // Example: "16/9" gives about 1.78. A zero height gives infinity or NaN, which
                    // the check below rejects.
                    2 -> parts[0].trim().toFloatOrNull()?.let { width ->
                        parts[1].trim().toFloatOrNull()?.let { height -> width / height }
                    }
                    else -> null
                }
            }
            else -> null
        }
        // Also rejects zero, negatives and text that is not a number, so the result is either null
        // or a usable ratio.
        return ratio?.takeIf { it > 0f && it.isFinite() }
    }

    /**
     * Written back as a number, so text such as "16/9" comes out as its quotient.
     */
    @ToJson
    fun toJson(
        @RatioQualifier
        value: Float?,
    ) = value
}
