/*
 * Connects a maintenance screen to its view model: it sends the initial event once, passes each
 * emitted effect to the caller's handler, and renders content from the view model's state. The
 * preview gets the view model from Koin and shows error effects as toasts.
 */
package com.ralvivia.maintenant.presentation.component

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.ralvivia.maintenant.presentation.effect.MaintenanceEffect
import com.ralvivia.maintenant.presentation.event.MaintenanceUiEvent
import com.ralvivia.maintenant.presentation.viewmodel.MaintenanceViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun MaintenanceScreen(
    modifier: Modifier = Modifier,
    viewModel: MaintenanceViewModel,
    effect: (MaintenanceEffect) -> Unit,
) {

    // Keyed on Unit, so the initial event is sent once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(MaintenanceUiEvent.Initial)
    }

    // A separate effect keeps this collection independent of the initial event, and it is
    // cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.effect.collect { effect(it) }
    }

    MaintenanceContent(
        modifier = modifier,
        state = viewModel.uiState
    )
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0XFFFFFF,
    widthDp = 360, heightDp = 640,
)
fun MaintenancePreview() {
    val context = LocalContext.current
    MaintenanceScreen(
        modifier = Modifier.fillMaxSize(),
        viewModel = koinViewModel(),
        effect = { effect ->
            when (effect) {
                is MaintenanceEffect.Error -> {
                    // Only error effects give visible feedback in the preview; check effects are
                    // ignored.
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }
                is MaintenanceEffect.Check -> Unit
            }
        }
    )
}
