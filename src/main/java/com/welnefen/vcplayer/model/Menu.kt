/*
 * Mutable menu entry holding an icon id, a title, an optional selected-value title and a MenuType
 * that defaults to NONE.
 */
package com.welnefen.vcplayer.model

data class Menu(
    var icon: Int,
    var title: String,
    var selectTitle: String? = "",
    var type: MenuType = MenuType.NONE
)
