/*
 * Lays out a column of screen height, anchored top-start, with the app's primary color behind a
 * lazily built list that has one slot per string in entry.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.ralvivia.ui.theme.AppColor

@Composable
fun ChampionComponent(
    modifier: Modifier,
    entry: List<String>,
    sendData: (String) -> Unit
) {
    // The height comes from screenHeightDp in the current configuration, so a 780 dp tall screen
    // gives a 780.dp box; it follows configuration changes such as rotation.
    LocalConfiguration.current.screenHeightDp.dp.let { height ->
        Box(
            modifier = Modifier.height(height = height),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(modifier = Modifier.background(AppColor.Primary)) {
                items(entry.size) {
                }
            }
        }
    }
}
