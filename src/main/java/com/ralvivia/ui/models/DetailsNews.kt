/*
 * Carries thirteen optional text fields for one news item and makes it an Android Parcelable.
 * writeToParcel flattens the fields in declaration order, and Creator rebuilds an instance by
 * reading them back in that same order.
 */
package com.ralvivia.ui.models

import android.os.Parcel
import android.os.Parcelable

data class DetailsNews(
    val title: String? = null,
    val description: String? = null,
    val vcContentId: String? = null,
    val thumb: String? = null,
    val entryId: String? = null,
    val name: String? = null,
    val adUnit: String? = null,
    val header: String? = null,
    val contentUrl: String? = null,
    val date: String? = null,
    val path: String? = null,
    val categoryId: String? = null,
    val parentId: String? = null

): Parcelable {

    /**
     * The write order must match the argument order in createFromParcel. Any field added or moved
     * must change both places, or values shift silently into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(vcContentId)
        parcel.writeString(thumb)
        parcel.writeString(entryId)
        parcel.writeString(name)
        parcel.writeString(adUnit)
        parcel.writeString(header)
        parcel.writeString(contentUrl)
        parcel.writeString(date)
        parcel.writeString(path)
        parcel.writeString(categoryId)
        parcel.writeString(parentId)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DetailsNews> {
        override fun createFromParcel(parcel: Parcel): DetailsNews {
            // Arguments are positional, so each readString fills the next constructor parameter.
            // Null strings written above come back as null.
            return DetailsNews(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                )
        }

        override fun newArray(size: Int): Array<DetailsNews?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsNews> = Creator()
    }
}
