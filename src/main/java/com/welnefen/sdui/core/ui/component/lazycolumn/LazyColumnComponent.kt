/*
 * Renders a server-described lazy list in which AppUiComponent draws each body entry with the same
 * onClick and seeContent callbacks, while the list itself gets drawBehind and clickable modifiers
 * for its own Ga4 data and select action.
 */
package com.welnefen.sdui.core.ui.component.lazycolumn

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.welnefen.sdui.core.ui.component.AppUiComponent
import com.welnefen.sdui.core.utils.extensions.clickable
import com.welnefen.sdui.core.utils.extensions.drawBehind

@Composable
fun LazyColumnComponent(
    modifier: Modifier = Modifier,
    component: Component.LazyColumn,
    onClick: (Action) -> Unit,
    seeContent:(content:Ga4)-> Unit,
) {
    LazyColumn(
        modifier.drawBehind(component.ga4, seeContent = seeContent).clickable(component.selectAction, onClick=onClick)
    ) {
        // A null body becomes an empty list, so the column shows zero items instead of failing.
        val items = component.body ?: listOf()
        // No key is given, so rows are tracked by index, and contentType is null for every row.
        items(
                items.size,

            contentType = {
                null
            }) {
            AppUiComponent(component = items[it], onClick = onClick, seeContent=seeContent)
        }

    }
}
