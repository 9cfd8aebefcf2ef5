/*
 * Renders a container as a Box that stacks its items, with each item placed where its own position
 * maps to. The box's ratio, style, size, corners, colours, padding, ga4 reporting and tap action
 * are built as one modifier chain. Items are drawn through AppUiComponent with the same onClick
 * and seeContent, so events from nested components reach this caller.
 */
package com.welnefen.sdui.core.ui.component.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.component.AppUiComponent
import com.welnefen.sdui.core.ui.map.enumclass.mapPosition
import com.welnefen.sdui.core.ui.map.modifier.mapColor
import com.welnefen.sdui.core.ui.map.modifier.mapContainerStyle
import com.welnefen.sdui.core.ui.map.modifier.mapCornerRadius
import com.welnefen.sdui.core.ui.map.modifier.mapGradient
import com.welnefen.sdui.core.ui.map.modifier.mapPadding
import com.welnefen.sdui.core.ui.map.modifier.mapRatio
import com.welnefen.sdui.core.ui.map.modifier.mapSize
import com.welnefen.sdui.core.utils.extensions.clickable
import com.welnefen.sdui.core.utils.extensions.drawBehind

@Composable
fun ContainerComponent(
    modifier: Modifier = Modifier,
    component: Component.Container,
    onClick: (Action) -> Unit,
    seeContent: (Ga4) -> Unit
) {
    // Padding comes after the colour and gradient in the chain. Only the steps after it, the ga4
    // hook and the click target, sit inside it, and the items are laid out within it too.
    val clickableModifier = modifier
        .mapRatio(component.ratio)
        .mapContainerStyle(component.style)
        .mapSize(component.width, component.height)
        .mapCornerRadius(component.cornerRadius)
        .mapColor(component.backgroundColor, isSystemInDarkTheme())
        .mapGradient(component.gradient)
        .mapPadding(component.padding, component.paddingStyle)
        .drawBehind(component.ga4, seeContent)
        .clickable(component.selectAction, onClick = onClick)
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A null items list leaves the Box empty, and later items are drawn over earlier ones.
        component.items?.forEach {
            // align comes from BoxScope, so each item gets a fresh Modifier built inside the Box.
            val currentModifier = Modifier.align(it.position.mapPosition())
            AppUiComponent(
                modifier = currentModifier,
                component = it,
                onClick = onClick,
                seeContent = seeContent
            )
        }
    }
}
