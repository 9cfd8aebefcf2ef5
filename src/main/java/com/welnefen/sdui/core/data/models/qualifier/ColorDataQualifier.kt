package com.welnefen.sdui.core.data.models.qualifier

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A Moshi JSON qualifier whose RUNTIME retention lets Moshi see it on a value and send that value
 * to the adapter declaring this annotation.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ColorDataQualifier
