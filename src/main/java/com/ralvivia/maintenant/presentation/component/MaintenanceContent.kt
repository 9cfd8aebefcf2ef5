/*
 * Shows the maintenance message: the composable collects a StateFlow of string resource ids and
 * draws the current one as white 18sp text. The text is centred and padded 24dp, on the primary
 * colour over whatever area the modifier gives.
 */
package com.ralvivia.maintenant.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvivia.ui.theme.AppColor
import kotlinx.coroutines.flow.StateFlow

/**
 * The maintenance message (a string resource id) centred on the app's background.
 */
@Composable
fun MaintenanceContent(modifier: Modifier = Modifier, state: StateFlow<Int>) {
    // Each new id the flow emits recomposes the text, and the id must name a string resource
    // because getString throws for an unknown id.
    val message by state.collectAsState()
    Box(modifier = modifier.background(AppColor.Primary), contentAlignment = Alignment.Center) {
        Text(
            text = LocalContext.current.getString(message),
            modifier = Modifier.padding(24.dp),
            color = AppColor.White,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    }
}
