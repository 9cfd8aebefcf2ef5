/*
 * Immutable value pairing a subtitle language with its locale language string.
 */
package com.welnefen.vcplayer.model

data class Subtitles(val language: String, val localeLanguage: String)
