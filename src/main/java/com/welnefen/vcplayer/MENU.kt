/*
 * Menu kinds, each paired with a fixed English display label string.
 */
package com.welnefen.vcplayer

enum class MENU(val menu: String) {

  AIRPLAY("Airplay"),

  PICTURE_IN_PICTURE("Picture in picture"),

  CAST("Cast"),

  SPEED_RATE("Speed rate"),

  CAPTURE("Capture"),

  FEEDBACK("Feedback"),

  SUBTITLES("Subtitles"),

  OVERFLOW("Overflow")

}
