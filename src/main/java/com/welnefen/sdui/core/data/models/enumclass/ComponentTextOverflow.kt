/*
 * The two text overflow modes, each constant holding its string form in value.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentTextOverflow(val value: String) {
    CLIP("Clip"),
    ELLIPSIS("Ellipsis"),
}
