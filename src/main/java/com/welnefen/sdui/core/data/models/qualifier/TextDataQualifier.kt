package com.welnefen.sdui.core.data.models.qualifier

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A Moshi JSON qualifier kept at runtime, so values marked with it go through the adapter that
 * declares this annotation.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TextDataQualifier
