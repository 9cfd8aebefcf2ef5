/*
 * Kinds of menu entry, where NONE is the default that Menu uses.
 */
package com.welnefen.vcplayer.model

enum class MenuType {
	NONE, SELECT, TOGGLE
}
