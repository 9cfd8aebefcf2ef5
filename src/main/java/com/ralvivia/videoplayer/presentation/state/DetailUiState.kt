package com.ralvivia.videoplayer.presentation.state

/**
 * The detail screen keeps its data in the view model's own flows, so its state holds nothing more.
 */
class DetailUiState
