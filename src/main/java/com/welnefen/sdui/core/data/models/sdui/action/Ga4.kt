/*
 * Holds a flat set of optional string fields that Moshi fills from JSON keys and that Android's
 * Parcel can carry between components. Writing and reading both go field by field in declaration
 * order, with no tags, so the order in writeToParcel and in Creator.createFromParcel must stay the
 * same. Reading from a Parcel goes through the static CREATOR field to the nested Creator, which
 * rebuilds the object by calling the constructor positionally.
 */
package com.welnefen.sdui.core.data.models.sdui.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Ga4(
    @param:Json(name = "event") val event: String?,
    @param:Json(name = "content_video_type") val contentVideoType: String?,
    @param:Json(name = "content_name") val contentName: String?,
    @param:Json(name = "content_id") val contentId: String?,
    @param:Json(name = "content_cat_1") val contentCat1: String?,
    @param:Json(name = "content_cat_2") val contentCat2: String?,
    @param:Json(name = "content_cat_3") val contentCat3: String?,
    @param:Json(name = "content_cat_id") val contentCatId: String?,
    @param:Json(name = "content_cat_name") val contentCatName: String?,
    @param:Json(name = "content_date") val contentDate: String?,
    @param:Json(name = "outbound_destination") val outboundDestination: String?,
    @param:Json(name = "outbound_status") val outboundStatus: String?,
    @param:Json(name = "outbound_origin") val outboundOrigin: String?,
    @param:Json(name = "section_name") val sectionName: String?,
    @param:Json(name = "card_type") val cardType: String?,
    @param:Json(name = "card_name") val cardName: String?,
    @param:Json(name = "button_name") val buttonName: String?,
    @param:Json(name = "content_action") val contentAction: String?,
    @param:Json(name = "content_duration") val contentDuration: String?,
    @param:Json(name = "content_percent") val contentPercent: String?,
    @param:Json(name = "content_spent_duration") val contentSpentDuration: String?,
    @param:Json(name = "content_spent_percent_duration") val contentSpentPercentDuration: String?,
    @param:Json(name = "search_keyword") val searchKeyword: String?,
    @param:Json(name = "sort_option") val sortOption: String?,
    @param:Json(name = "filter_option") val filterOption: String?,
    @param:Json(name = "user_id") val userId: String?,
    @param:Json(name = "member_id") val memberId: String?,
    @param:Json(name = "hash_email") val hashEmail: String?,
    @param:Json(name = "hash_phone_number") val hashPhoneNumber: String?
) : Parcelable {
    // Returns 0 because only strings are written, with no file descriptors that would call for the
    // CONTENTS_FILE_DESCRIPTOR flag.
    override fun describeContents() = 0
    // Writes all 29 fields as strings in constructor order; writeString accepts null, so empty
    // fields round-trip as null. A new field must be written here at the same position it takes in
    // the constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(event)
        parcel.writeString(contentVideoType)
        parcel.writeString(contentName)
        parcel.writeString(contentId)
        parcel.writeString(contentCat1)
        parcel.writeString(contentCat2)
        parcel.writeString(contentCat3)
        parcel.writeString(contentCatId)
        parcel.writeString(contentCatName)
        parcel.writeString(contentDate)
        parcel.writeString(outboundDestination)
        parcel.writeString(outboundStatus)
        parcel.writeString(outboundOrigin)
        parcel.writeString(sectionName)
        parcel.writeString(cardType)
        parcel.writeString(cardName)
        parcel.writeString(buttonName)
        parcel.writeString(contentAction)
        parcel.writeString(contentDuration)
        parcel.writeString(contentPercent)
        parcel.writeString(contentSpentDuration)
        parcel.writeString(contentSpentPercentDuration)
        parcel.writeString(searchKeyword)
        parcel.writeString(sortOption)
        parcel.writeString(filterOption)
        parcel.writeString(userId)
        parcel.writeString(memberId)
        parcel.writeString(hashEmail)
        parcel.writeString(hashPhoneNumber)
    }

    // Rebuilds the object from 29 consecutive readString calls whose order is the constructor's
    // parameter order. Moving one write without its read shifts every later value into the wrong
    // field without any error.
    class Creator : Parcelable.Creator<Ga4> {
        override fun createFromParcel(parcel: Parcel): Ga4 = Ga4(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString()
        )

        /**
         * Returns an array of the given size with every slot null, ready for Parcel to fill.
         */
        override fun newArray(size: Int): Array<Ga4?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ga4> = Creator()
    }
}
