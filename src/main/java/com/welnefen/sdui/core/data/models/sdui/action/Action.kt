/*
 * Models the actions a server-driven screen can attach to a component as a closed set of variants.
 * Moshi fills each variant from the JSON keys named in its @Json annotations, and
 * kotlinx.parcelize lets each be written to a Parcel. Every field is optional and null by default.
 */
package com.welnefen.sdui.core.data.models.sdui.action

import android.os.Parcel
import android.os.Parcelable
import com.welnefen.sdui.core.data.models.enumclass.ComponentType
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Variants override type with a constructor property, but Unknown does not, so its type stays the
 * base default of null.
 */
sealed class Action (open val type: ComponentType? = null) : Parcelable {

    @Parcelize
    data class ToggleVisibility(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "url") val url: String? = null
    ) : Action() , Parcelable

    @Parcelize
    data class Execute(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "title") val title: String? = null
    ) : Action(), Parcelable

    @Parcelize
    data class Submit(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "components") val components : String? = null
    ) : Action(), Parcelable

    @Parcelize
    data class OpenUrl(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "ga4") val  ga4: Ga4? = null
    ) : Action(), Parcelable

    /**
     * A singleton with no fields, so every Unknown is equal and parcels no data.
     */
    @Parcelize
    data object Unknown : Action(), Parcelable

    @Parcelize
    data class ShowCard(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "title") val title: String? = null
    ): Action(), Parcelable

}
