/*
 * Wraps the team table in a box filled with the primary app color and sized to the current screen
 * height.
 */
package com.ralvivia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.ralvivia.ui.components.view.VerticalTeamTable
import com.ralvivia.ui.theme.AppColor

@Composable
fun VerticalTeamTableComponent(){
    // Reading the configuration here recomposes the box on a configuration change such as
    // rotation, so its height follows the new screen height.
    val configuration = LocalConfiguration.current
    Box(
        Modifier
            .height(configuration.screenHeightDp.dp)
            .background(AppColor.Primary),
        contentAlignment = Alignment.TopStart
    ) {
        VerticalTeamTable()
    }
}
