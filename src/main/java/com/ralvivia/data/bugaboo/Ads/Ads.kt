package com.ralvivia.data.bugaboo.Ads

import com.google.gson.annotations.SerializedName

data class AdUnit(
    @SerializedName("ad_unit")
    val adUnit: String? = null
)

/**
 * The ad units configured under a name; the banner is at index 2 and the video ad at index 3.
 */
data class GetAdsUnit(
    @SerializedName("ad_units")
    val adUnits: List<AdUnit?>? = null
) {
    companion object {
        /**
         * name is placed between quotes in the query text. The selected field, ad_units.ad_unit,
         * is the one AdUnit maps.
         */
        fun getDocument(name: String): String = """
            Ads(name: "$name") {
                ad_units {
                    ad_unit
                }
            }
        """.trimIndent()
    }
}

/**
 * The pre-roll video ad tag for a path, entry or category.
 */
data class GetAdsPreRoll(
    @SerializedName("ad_unit_pre_roll")
    val adUnitPreRoll: PreRoll? = null
) {
    data class PreRoll(
        @SerializedName("android")
        val android: String? = null
    )

    companion object {
        /**
         * All four ids are placed between quotes in the query text. The android field is the tag
         * PreRoll maps.
         */
        fun getDocument(path: String, entryId: String, categoryId: String, parentId: String): String = """
            AdsPreRoll(path: "$path", entry_id: "$entryId", category_id: "$categoryId", parent_id: "$parentId") {
                ad_unit_pre_roll {
                    android
                }
            }
        """.trimIndent()
    }
}
