/*
 * Pairs a display label with a playback-rate multiplier, and provides a default list of selectable
 * rates.
 */
package com.welnefen.vcplayer.model

data class SpeedRate(val label: String, val value: Float) {
	companion object {
		/**
		 * Six rates in ascending order from 0.5 to 2, where the 1x entry is labelled Normal and
		 * sits at index 2.
		 */
		val SPEED_RATE_DEFAULT = listOf(
			SpeedRate("0.5x", 0.5f),
			SpeedRate("0.75x", 0.75f),
			SpeedRate("Normal", 1f),
			SpeedRate("1.25x", 1.25f),
			SpeedRate("1.5x", 1.5f),
			SpeedRate("2x", 2f)
		)
	}
}
