/*
 * Declares a composable that draws a Material 3 card inset 16dp from its start edge, and a preview
 * that renders it.
 */
package com.ralvivia.ui.components.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LiveMatchEventType(modifier: Modifier) {
    return Card(modifier = Modifier.padding(start = 16.dp),
        content = {

        }
    )
}

@Composable
@Preview
fun LiveMatchEventTypePreview() {
    // The preview passes the empty Modifier companion.
    LiveMatchEventType(Modifier)
}
