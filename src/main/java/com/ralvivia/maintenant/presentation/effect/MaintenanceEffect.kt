package com.ralvivia.maintenant.presentation.effect

/**
 * One-shot signals to the host, delivered through the view model's effect flow.
 */
sealed interface MaintenanceEffect {
    /**
     * message is plain text for the host to show.
     */
    data class Error(val message: String) : MaintenanceEffect

    /** The host is to check again whether the service is back. */
    data object Check : MaintenanceEffect
}
