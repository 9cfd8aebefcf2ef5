package com.welnefen.sdui.core.data.models.datamodel

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A colour is either one hex string or a light/dark pair picked by the current theme.
 */
sealed class ColorData : Parcelable {

    /**
     * hexColor is kept as given, with no check that it is valid hex.
     */
    @Parcelize
    data class HexColor(val hexColor: String?) : ColorData()

    @Parcelize
    data class Theme(
        @Json(name = "light") val lightHexColor: String?,
        @Json(name = "dark") val darkHexColor: String?,
    ) : ColorData()
}
