/*
 * Marker type for the detail screen's one-off effects; it declares no cases.
 */
package com.ralvivia.videoplayer.presentation.effect

sealed interface DetailUiEffect
