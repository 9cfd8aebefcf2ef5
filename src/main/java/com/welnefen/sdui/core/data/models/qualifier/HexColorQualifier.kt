package com.welnefen.sdui.core.data.models.qualifier

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A Moshi JSON qualifier kept at runtime, so Moshi routes values marked with it to an adapter
 * carrying this annotation.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColorQualifier
