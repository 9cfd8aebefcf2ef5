package com.welnefen.sdui.core.data.models.qualifier

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A Moshi JSON qualifier kept at runtime, so values marked with it use the adapter declaring this
 * same annotation.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColorListQualifier
