/*
 * Maps the overflow enum to TextOverflow; null falls back to Clip, so text past maxLines is cut
 * off unless the data asks for ELLIPSIS.
 */
package com.welnefen.sdui.core.ui.map.enumclass

import androidx.compose.ui.text.style.TextOverflow

import com.welnefen.sdui.core.data.models.enumclass.ComponentTextOverflow

fun ComponentTextOverflow?.mapTextOverflow() : TextOverflow {
    return when (this){
        ComponentTextOverflow.CLIP -> TextOverflow.Clip
        ComponentTextOverflow.ELLIPSIS -> TextOverflow.Ellipsis
        null -> TextOverflow.Clip
    }
}
