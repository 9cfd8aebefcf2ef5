package com.ralvivia.sdui.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnefen.sdui.core.data.datasource.remote.SduiRemoteDataSource
import com.welnefen.sdui.core.data.models.sdui.component.Component
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads an SDUI screen from its URL; the screen stays null until it has loaded, or when it fails.
 */
class SduiViewModel(private val sduiRemoteDataSource: SduiRemoteDataSource) : ViewModel() {
    private val _screen = MutableStateFlow<Component?>(null)
    val screen: StateFlow<Component?> = _screen

    /**
     * Each call starts its own load. When calls overlap, the last to finish sets the screen, and a
     * failure resets a loaded screen to null.
     */
    fun load(url: String) {
        viewModelScope.launch {
            _screen.value = try {
                sduiRemoteDataSource.getSdui(url)
            } catch (e: Exception) {
                null
            }
        }
    }
}
