/*
 * Shows a screen with only an untitled back bar, passing each string the bar reports on click to
 * onClick.
 */
package com.ralvivia.ui.components

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

import com.ralvivia.ui.components.view.BackBar

@Composable
fun Sponsor(onClick: (String) -> Unit) {
    Scaffold(topBar = {
        BackBar(title = "") {
            onClick(it)
        }
    }) {


    }

}
