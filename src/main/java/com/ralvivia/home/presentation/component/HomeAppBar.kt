/*
 * Holds a composable lambda that draws the logo drawable as an Image.
 */
package com.ralvivia.home.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralvivia.ui.components.R

internal val logoImage = @Composable {
    // A null contentDescription makes accessibility services treat the logo as decorative.
    Image(
        painter = painterResource(id = R.drawable.logo_ball_7_see),
        contentDescription = null
    )
}
