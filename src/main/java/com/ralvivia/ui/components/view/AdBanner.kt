package com.ralvivia.ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvivia.ui.theme.AppColor

/**
 * The banner ad of adUnit. The ad service is not part of this build: a plain stand-in box of the
 * banner's height takes its place.
 */
@Composable
fun AdBanner(modifier: Modifier = Modifier, adUnit: String) {
    Box(
        modifier = modifier.height(50.dp).background(AppColor.Gray),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "Ad $adUnit", color = AppColor.Black, fontSize = 12.sp)
    }
}
