/*
 * Draws a server-described vertical column. It maps the component's alignment, spacing, size,
 * colours, gradient, padding, scroll flag, Ga4 data and select action onto a Compose Column, then
 * renders each child through AppUiComponent. Spacer children are handled separately so they can
 * receive a ColumnScope weight before dispatch.
 */
package com.welnefen.sdui.core.ui.component.column

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.component.AppUiComponent
import com.welnefen.sdui.core.ui.map.enumclass.mapColumnAlignment
import com.welnefen.sdui.core.ui.map.modifier.mapColor
import com.welnefen.sdui.core.ui.map.modifier.mapGradient
import com.welnefen.sdui.core.ui.map.modifier.mapPadding
import com.welnefen.sdui.core.ui.map.modifier.mapSize
import com.welnefen.sdui.core.ui.map.modifier.mapVerticalScroll
import com.welnefen.sdui.core.ui.map.primitive.mapVerticalSpacing
import com.welnefen.sdui.core.ui.map.primitive.mapWeight
import com.welnefen.sdui.core.utils.extensions.clickable
import com.welnefen.sdui.core.utils.extensions.drawBehind

@Composable
fun ColumnComponent(
    modifier: Modifier = Modifier,
    component: Component.Column,
    onClick: (Action) -> Unit,
    seeContent: (Ga4) -> Unit
) {


    val alignment: Alignment.Horizontal = component.alignment.mapColumnAlignment()

    val spacing: Arrangement.Vertical = component.spacing.mapVerticalSpacing()

    // The scroll state is remembered on every call so the scroll position survives recomposition;
    // mapVerticalScroll receives it together with isScroll.
    val scroll = rememberScrollState()

    // The caller's modifier comes first and each mapper appends to it, so the order of this chain
    // is the order in which the effects are applied.
    val surfaceModifier = modifier
        .mapSize(component.width, component.height)
        .mapColor(component.backgroundColor, isSystemInDarkTheme())
        .mapGradient(component.gradient)
        .mapPadding(component.padding, component.paddingStyle)
        .mapVerticalScroll(component.isScroll, scroll)
        .drawBehind(component.ga4,seeContent)
        .clickable(component.selectAction, onClick = onClick)


    Column(
        modifier = surfaceModifier,
        verticalArrangement = spacing,
        horizontalAlignment = alignment
    ) {
        // A null items list leaves the column empty.
        component.items?.forEach { item ->

            if (item is Component.SpacerBlock) {

                // Modifier.weight exists only inside ColumnScope, so the spacer's weight, size,
                // colour and gradient are built here and passed down; AppUiComponent then turns
                // the spacer into a Box that carries this modifier.
                AppUiComponent(
                    modifier = Modifier
                    .weight(item.weight.mapWeight())
                    .mapSize(item.width, item.height)
                    .mapColor(item.backgroundColor, isSystemInDarkTheme())
                    .mapGradient(item.gradient)
                    , component = item, onClick = onClick, seeContent = seeContent)

                // This acts as continue, so the spacer is not drawn a second time by the generic
                // call below.
                return@forEach
            }

            // Every other child receives only the default Modifier from this column.
            AppUiComponent(
                 component = item,
                onClick = onClick,
                seeContent = seeContent
            )
        }


    }
}
