/*
 * Shows a server-described image: AppAsyncImage loads component.url, and the component's ratio,
 * size, Ga4 data and select action become modifiers chained onto the caller's modifier. The
 * onClick and seeContent callbacks are handed to those modifiers.
 */
package com.welnefen.sdui.core.ui.component.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.map.enumclass.mapContentScale
import com.welnefen.sdui.core.ui.map.modifier.mapImageSize
import com.welnefen.sdui.core.ui.map.modifier.mapRatio
import com.welnefen.sdui.core.utils.extensions.clickable
import com.welnefen.sdui.core.utils.extensions.drawBehind

@Composable
fun ImageComponent(
    modifier: Modifier = Modifier,
    component: Component.Image,
    onClick: (Action) -> Unit,
    seeContent:(content:Ga4)-> Unit,
) {
    // Modifiers apply in chain order, so ratio and size are set before the drawBehind and
    // clickable extensions run, and an empty lambda is passed as the loading content.
    AppAsyncImage(
        model = component.url,
        modifier = modifier
            .mapRatio(component.ratio)
            .mapImageSize(component)
            .drawBehind(component.ga4, seeContent = seeContent)
            .clickable(component.selectAction, onClick=onClick),
        loading = {},
        contentScale = component.contentScale.mapContentScale(),
    )
}
