package com.ralvivia.core.utils.extensions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model that takes events of type E and keeps a state of type S.
 */
abstract class BaseViewModel<E, S>(initialState: S) : ViewModel() {
    /**
     * Only subclasses write the state. Views read it through uiState, which is typed as a
     * read-only StateFlow.
     */
    protected val state = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = state

    abstract fun onEvent(event: E)
}
