/*
 * Renders a server-described text block as a Compose Text by passing each nullable field of
 * Component.TextBlock through the map* extension functions to get Compose values. The caller's
 * modifier gets the background color, gradient, padding, the Ga4 hook and the click action layered
 * on. Text, color, size, line height, overflow and max lines come from the same component. Actions
 * go out through onClick and Ga4 data through seeContent, so the caller decides what both do.
 */
package com.welnefen.sdui.core.ui.component.textblock

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.welnefen.sdui.core.R
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.map.datamodel.mapColor
import com.welnefen.sdui.core.ui.map.datamodel.mapText
import com.welnefen.sdui.core.ui.map.enumclass.mapLineHeightWithSize
import com.welnefen.sdui.core.ui.map.enumclass.mapSize
import com.welnefen.sdui.core.ui.map.enumclass.mapTextOverflow
import com.welnefen.sdui.core.ui.map.enumclass.mapWeight
import com.welnefen.sdui.core.ui.map.modifier.mapColor
import com.welnefen.sdui.core.ui.map.modifier.mapGradient
import com.welnefen.sdui.core.ui.map.modifier.mapPadding
import com.welnefen.sdui.core.ui.map.primitive.mapMaxLines
import com.welnefen.sdui.core.utils.extensions.clickable
import com.welnefen.sdui.core.utils.extensions.drawBehind

@Composable
fun TextBlockComponent(
    modifier: Modifier = Modifier,
    component: Component.TextBlock,
    onClick: (Action) -> Unit,
    seeContent : (Ga4) -> Unit
){
    // Modifiers apply in chain order, so reordering these steps can change what the color,
    // gradient and padding cover. The Ga4 hook and the click handler come after padding.
    val updateModifier = modifier.mapColor(component.backgroundColor, isSystemInDarkTheme())
        .mapGradient(component.gradient)
        .mapPadding(component.padding,component.paddingStyle)
        .drawBehind(component.ga4, seeContent)
        .clickable(component.selectAction,onClick = onClick)
    // mapText(true) always picks the th string of locale text. Black is used only when color is
    // null; a color whose hex is missing maps to Transparent instead. A null size gives 14.sp text
    // on 16.sp lines.
    Text(
        text = component.text.mapText(true),
        modifier = updateModifier,
        color = component.color?.mapColor(isSystemInDarkTheme()) ?: Color.Black,
        fontSize = component.size.mapSize(),
        fontWeight = component.weight.mapWeight(),
        fontFamily = FontFamily(
            Font(R.font.sukhumvitset_bold,FontWeight.Bold),
            Font(R.font.sukhumvitset_light,FontWeight.Light),
            Font(R.font.sukhumvitset_medium,FontWeight.Medium),
            Font(R.font.sukhumvitset_semibold,FontWeight.SemiBold),
            Font(R.font.sukhumvitset_text,FontWeight.Normal),
            Font(R.font.sukhumvitset_thin,FontWeight.Thin)
        ),
        lineHeight = component.size.mapLineHeightWithSize(),
        overflow = component.textOverflow.mapTextOverflow(),
        maxLines = component.maxLines.mapMaxLines()

    )
}
