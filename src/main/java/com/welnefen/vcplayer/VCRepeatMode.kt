/*
 * Three repeat settings a player can be put into.
 */
package com.welnefen.vcplayer

enum class VCRepeatMode {
    ON,
    OFF,
    ONCE
}
