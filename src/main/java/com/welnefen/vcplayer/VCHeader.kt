/*
 * Wraps a map of string pairs whose keys and values may be null.
 */
package com.welnefen.vcplayer

import java.util.HashMap

data class VCHeader(
  val header: HashMap<String?, String?> = HashMap()
)
