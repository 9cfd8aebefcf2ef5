package com.ralvivia.maintenant.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralvivia.core.utils.extensions.BaseViewModel
import com.ralvivia.maintenant.R
import com.ralvivia.maintenant.presentation.effect.MaintenanceEffect
import com.ralvivia.maintenant.presentation.event.MaintenanceUiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The maintenance screen: its state is the message shown; on Initial it asks the host to check
 * whether the service is back.
 */
class MaintenanceViewModel : BaseViewModel<MaintenanceUiEvent, Int>(R.string.maintenance) {
    /**
     * A rendezvous channel: each send suspends until a collector takes it, so no effect is
     * dropped. Through receiveAsFlow each effect reaches one collector only.
     */
    private val _effect = Channel<MaintenanceEffect>()
    val effect: Flow<MaintenanceEffect> = _effect.receiveAsFlow()

    override fun onEvent(event: MaintenanceUiEvent) {
        viewModelScope.launch {
            when (event) {
                // Every Initial sends one Check, so sending it again triggers another check.
                MaintenanceUiEvent.Initial -> _effect.send(MaintenanceEffect.Check)
            }
        }
    }
}
