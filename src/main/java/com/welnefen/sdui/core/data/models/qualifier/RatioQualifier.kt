package com.welnefen.sdui.core.data.models.qualifier

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A Moshi JSON qualifier retained at runtime so that values marked with it are handled by the
 * adapter declaring this annotation.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RatioQualifier
