/*
 * Declares the one event the maintenance screen sends its view model.
 */
package com.ralvivia.maintenant.presentation.event

sealed interface MaintenanceUiEvent {
    data object Initial : MaintenanceUiEvent
}
