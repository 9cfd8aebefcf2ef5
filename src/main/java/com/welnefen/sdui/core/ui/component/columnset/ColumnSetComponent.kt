/*
 * Renders a column set as a horizontal Row whose size, colours, padding, scrolling, ga4 reporting
 * and tap action all come from one modifier chain. Each entry in columns is drawn through
 * AppUiComponent with the same onClick and seeContent, so actions and ga4 events from nested
 * children reach this caller. Spacer blocks are the only children this function sizes itself,
 * through a weight from the Row's scope.
 */
package com.welnefen.sdui.core.ui.component.columnset

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.component.AppUiComponent
import com.welnefen.sdui.core.ui.map.enumclass.mapColumnSetAlignment
import com.welnefen.sdui.core.ui.map.modifier.mapColor
import com.welnefen.sdui.core.ui.map.modifier.mapGradient
import com.welnefen.sdui.core.ui.map.modifier.mapHorizontalScroll
import com.welnefen.sdui.core.ui.map.modifier.mapPadding
import com.welnefen.sdui.core.ui.map.modifier.mapSize
import com.welnefen.sdui.core.ui.map.primitive.mapHorizontalSpacing
import com.welnefen.sdui.core.ui.map.primitive.mapWeight
import com.welnefen.sdui.core.utils.extensions.clickable
import com.welnefen.sdui.core.utils.extensions.drawBehind

@Composable
fun ColumnSetComponent(
    modifier: Modifier = Modifier,
    component: Component.ColumnSet,
    onClick: (Action) -> Unit,
    seeContent: (Ga4) -> Unit
) {
    // The set's alignment is used as the Row's vertical alignment, while spacing sets the
    // horizontal arrangement.
    val alignment = component.alignment.mapColumnSetAlignment()
    val horizontalArrangement = component.spacing.mapHorizontalSpacing()
    // Modifiers apply in chain order, so the scroll, ga4 hook and click target come after the
    // padding and sit inside it. The scroll state is remembered on every composition, even when
    // isScroll is false.
    val currentModifier = modifier
        .mapSize(component.width, component.height)
        .mapColor(component.backgroundColor, isSystemInDarkTheme())
        .mapGradient(component.gradient)
        .mapPadding(component.padding, component.paddingStyle)
        .mapHorizontalScroll(component.isScroll, rememberScrollState())
        .drawBehind(component.ga4, seeContent)
        .clickable(component.selectAction, onClick = onClick)
    Row(
        modifier = currentModifier,
        verticalAlignment = alignment,
        horizontalArrangement = horizontalArrangement
    ) {
        // A null columns list leaves the Row empty.
        component.columns?.forEach {
            // weight exists only in RowScope, so the spacer modifier is built here from a fresh
            // Modifier rather than from the row's chain.
            if (it is Component.SpacerBlock) {
                // Spacers take their share of the row through their weight
                val currentSpacerModifier = Modifier
                    .weight(it.weight.mapWeight())
                    .mapSize(it.width, it.height)
                    .mapColor(it.backgroundColor, isSystemInDarkTheme())
                    .mapGradient(it.gradient)
                AppUiComponent(
                    modifier = currentSpacerModifier,
                    component = it,
                    onClick = onClick,
                    seeContent = seeContent
                )
            } else {
                // Other children get no modifier from the Row, so no weight is set for them.
                AppUiComponent(
                    component = it,
                    onClick = onClick,
                    seeContent = seeContent
                )
            }
        }
    }
}
