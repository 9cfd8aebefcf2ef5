/*
 * The two container styles, Auto and Stretch, each holding its string form in value.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentContainerStyle(val value: String) {
    AUTO("Auto"),
    STRETCH("Stretch")
}
