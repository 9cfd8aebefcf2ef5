/*
 * Error carrying a title, numeric code, underlying exception and category for player failures.
 */
package com.welnefen.vcplayer

class VCPlayerException(
    val title: String? = null,
    message: String? = null,
    val errorCode: Int,
    val exception: Exception,
    val errorType: ErrorType? = ErrorType.CUSTOM
) : Exception(message)
