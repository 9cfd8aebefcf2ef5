/*
 * Draws one server-driven Component by checking its runtime subtype and handing it to the
 * composable for that kind. The caller's modifier, the onClick action handler and the seeContent
 * Ga4 callback pass through unchanged. ColumnComponent calls back into this function for each
 * child, so nested layouts are drawn by mutual recursion. Spacer and unknown entries become an
 * empty Box that carries only the modifier, and any other subtype draws nothing.
 */
package com.welnefen.sdui.core.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.component.column.ColumnComponent
import com.welnefen.sdui.core.ui.component.columnset.ColumnSetComponent
import com.welnefen.sdui.core.ui.component.container.ContainerComponent
import com.welnefen.sdui.core.ui.component.image.ImageComponent
import com.welnefen.sdui.core.ui.component.lazycolumn.LazyColumnComponent
import com.welnefen.sdui.core.ui.component.textblock.TextBlockComponent

@Composable
fun AppUiComponent(
    modifier: Modifier = Modifier,
    component: Component,
    onClick: (Action) -> Unit,
    seeContent: (Ga4) -> Unit
) {

    when (component) {

        is Component.LazyColumn -> {
            // Every delegate takes the same four arguments, and seeContent is passed by position
            // as the fourth one.
            LazyColumnComponent(
                modifier = modifier,
                component = component,
                onClick = onClick,
                seeContent
            )
        }

        is Component.Column -> {
            ColumnComponent(
                modifier = modifier,
                component = component,
                onClick = onClick,
                seeContent
            )
        }

        is Component.ColumnSet -> {
            ColumnSetComponent(
                modifier = modifier,
                component = component,
                onClick = onClick,
                seeContent
            )
        }

        is Component.Image -> {
            ImageComponent(
                modifier = modifier,
                component = component,
                onClick = onClick,
                seeContent
            )
        }

        is Component.TextBlock -> {
            TextBlockComponent(
                modifier = modifier,
                component = component,
                onClick = onClick,
                seeContent
            )
        }

        is Component.Container -> {
            ContainerComponent(
                modifier = modifier,
                component = component,
                onClick = onClick,
                seeContent
            )
        }

        is Component.SpacerBlock -> {
            // A spacer has no content of its own, so its size, weight and colour come only from
            // the modifier its parent builds, as ColumnComponent does.
            Box(modifier = modifier)
        }

        // Unknown is matched by equality rather than by `is`, so it is a single object; subtypes
        // not named above fall into the empty else branch and emit nothing.
        Component.Unknown -> {
            // Create box for unknown component
            Box(modifier = modifier)
        }

        else -> {
        }
    }
}
