/*
 * Contract for any object that exposes its data as a string-to-string map, whose contents stay
 * mutable.
 */
package com.welnefen.vcplayer.plugin

interface DataSource {
    val data: HashMap<String, String>
}
