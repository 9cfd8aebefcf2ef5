/*
 * The two content-scale modes, each constant carrying its string form in value.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentContentScale(val value: String) {
    FILL("Fill"),
    CROP("Crop"),
}
