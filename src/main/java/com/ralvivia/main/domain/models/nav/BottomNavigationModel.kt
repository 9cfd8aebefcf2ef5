package com.ralvivia.main.domain.models.nav

import com.welnefen.sdui.core.data.models.sdui.component.Component

/**
 * One item of the bottom navigation, with the SDUI screen it opens.
 */
data class BottomNavigationModel(
    val id: String,
    val path: String,
    val name: String,
    val pageType: String,
    val title: String,
    val isDefaultSelected: Boolean,
    val icon: String,
    val defaultScreen: Component?
)
