package com.welnefen.sdui.core.ui.map.primitive

// Falls back to a tiny positive weight, since a layout weight must be greater than zero.
internal fun Float?.mapWeight(): Float {

    // Zero or negative weights also fall back, so 0f or -1f both become 0.0001f.
    return if (this != null && this > 0) {
        this
    } else 0.0001f
}
