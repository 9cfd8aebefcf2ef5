/*
 * Error kinds, each with an optional default title; CUSTOM carries none.
 */
package com.welnefen.vcplayer

enum class ErrorType(val title: String? = null) {

  NETWORK("Connection to server lost."),

  PLAYBACK("This video is unavailable."),

  UNKNOWN("An error has occurred."),

  CUSTOM()
}
