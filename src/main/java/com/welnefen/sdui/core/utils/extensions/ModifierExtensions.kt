/*
 * Provides Modifier helpers for server-driven components: a click handler attached only when an
 * Action exists, a draw hook that passes a Ga4 value to a callback, and a looping gray shimmer
 * background sized to the element. The first two return the receiver unchanged when their input is
 * null, so callers can chain them unconditionally.
 */
package com.welnefen.sdui.core.utils.extensions

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize

import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4

/**
 * Without an action, no clickable modifier is added at all, so the element gets no click
 * semantics. With one, onClick receives that same action.
 */
fun Modifier.clickable(
    action: Action? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: (action: Action) -> Unit,
): Modifier =
    action?.let {
        clickable(enabled = enabled, onClickLabel = onClickLabel, role = role, onClick = { onClick(it) })
    } ?: this

// Reports the content as seen only once, on its first draw.
fun Modifier.drawBehind(
    ga4: Ga4?,
    seeContent: (ga4: Ga4) -> Unit
): Modifier =
    ga4?.let {
        // The flag is local to this call, so every modifier built by a new call starts unfired.
        var isDraw = false
        drawBehind {
            if (!isDraw) {
                isDraw = true
                seeContent(it)
            }
        }
    } ?: this

fun Modifier.shimmer(): Modifier = composed {

    // The size starts at zero, so the sweep covers no distance until onGloballyPositioned reports
    // the measured size.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }

    val transition = rememberInfiniteTransition(label = "")

    // Sweeps from minus two widths to plus two widths every 1000 ms. For a 100 px wide element,
    // that is from -200 to 200.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000)), label = ""
    )

    // The gradient is one element-width wide from startOffsetX and runs diagonally down to the
    // full height.
    background(
        brush = Brush.linearGradient(
            colors = listOf(
                Color(0xFFB8B5B5),
                Color(0xFF8F8B8B),
                Color(0xFFB8B5B5),
            ),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    ).onGloballyPositioned {
        // Writing this state feeds the real width back into the animation range and the gradient.
        size = it.size
    }

}
