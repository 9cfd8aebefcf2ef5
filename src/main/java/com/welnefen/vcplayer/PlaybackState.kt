/*
 * Player lifecycle states: idle, buffering, ready to play, and ended.
 */
package com.welnefen.vcplayer

enum class PlaybackState {
  STATE_IDLE,
  STATE_BUFFERING,
  STATE_READY,
  STATE_ENDED
}
