/*
 * Turns a container style into sizing: STRETCH makes the element fill all the space its parent
 * allows, while AUTO or null leaves the Modifier as given so the content sizes itself.
 */
package com.welnefen.sdui.core.ui.map.modifier

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.welnefen.sdui.core.data.models.enumclass.ComponentContainerStyle

fun Modifier.mapContainerStyle(containerStyle: ComponentContainerStyle?): Modifier = this.run {
    when (containerStyle) {
        null,
        ComponentContainerStyle.AUTO -> this
        ComponentContainerStyle.STRETCH -> fillMaxSize()
    }
}
