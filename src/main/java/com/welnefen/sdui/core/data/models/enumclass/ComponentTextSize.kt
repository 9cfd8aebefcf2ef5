package com.welnefen.sdui.core.data.models.enumclass

/**
 * The text sizes a TextBlock can ask for.
 */
enum class ComponentTextSize(val value: String) {
    /**
     * value is the text form of each size, kept separate from the constant names.
     */
    DEFAULT("Default"),
    SMALL("Small"),
    MEDIUM("Medium"),
    LARGE("Large"),
    EXTRA_LARGE("ExtraLarge")
}
