/*
 * The three horizontal column alignments, each constant keeping its string form in value.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentColumnAlignment(val value: String){
    LEFT("Left"),
    CENTER("Center"),
    RIGHT("Right"),
}
