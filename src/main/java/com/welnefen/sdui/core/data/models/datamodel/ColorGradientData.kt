/*
 * Holds a gradient's colour list and style and parcels them by hand. writeToParcel and CREATOR
 * must write and read the same fields in the same order, so the two change together.
 */
package com.welnefen.sdui.core.data.models.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.welnefen.sdui.core.data.models.enumclass.ComponentGradientStyle
import com.welnefen.sdui.core.data.models.qualifier.HexColorListQualifier
import com.squareup.moshi.Json

/**
 * The colours of a gradient, in order, and the direction it runs in.
 */
data class ColorGradientData(
    @HexColorListQualifier
    @Json(name = "color") val color: List<String>? = null,
    @Json(name = "style") val style: ComponentGradientStyle? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(color)
        // An int flag, 0 for null and 1 otherwise, comes before the style's enum name. On reading,
        // valueOf throws for a name the enum does not have.
        if (style == null) out.writeInt(0) else { out.writeInt(1); out.writeString(style.name) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorGradientData> =
            object : Parcelable.Creator<ColorGradientData> {
                // Reads the list, then the flag, then the name, in the order they were written.
                override fun createFromParcel(parcel: Parcel) = ColorGradientData(
                    color = parcel.createStringArrayList(),
                    style = if (parcel.readInt() == 0) null else ComponentGradientStyle.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<ColorGradientData?> = arrayOfNulls(size)
            }
    }
}
