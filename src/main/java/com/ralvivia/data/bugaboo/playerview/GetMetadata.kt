package com.ralvivia.data.bugaboo.playerview

/**
 * The player measurement (DCR) metadata of one piece of content.
 */
data class GetMetadata(
    val hasAds: String,
    val site: String,
    val assetid: String,
    val airdate: String,
    val isfullepisode: String,
    val segb: String,
    val segc: String,
    val crossid2: String,
    val program: String,
    val title: String?,
    val adloadtype: String,
    val vcId: String,
    val playType: String
)
