/*
 * The three font weights, each constant holding its capitalized string form in value.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentFontWeight(val value: String) {
    DEFAULT("Default"),
    LIGHTER("Lighter"),
    BOLDER("Bolder")
}
