/*
 * The three vertical column-set alignments, each constant keeping its string form in value.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentColumnSetAlignment(val value: String) {
    TOP("Top"),
    CENTER("Center"),
    BOTTOM("Bottom")
}
