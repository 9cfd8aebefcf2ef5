/*
 * Declares one callback with an empty default body, so implementers override it only if they need
 * it.
 */
package com.welnefen.vcplayer.listener

interface ViewerEventListener {
    fun onViewerChange(value: Int, status: Int) {}
}
