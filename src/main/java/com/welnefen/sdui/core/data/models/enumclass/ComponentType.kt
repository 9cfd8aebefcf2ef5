/*
 * The twelve component kinds with their string values; the five action kinds share an "Action."
 * prefix, while layout and content kinds use plain single names.
 */
package com.welnefen.sdui.core.data.models.enumclass

enum class ComponentType(val value: String) {
    ACTION_EXECUTE("Action.Execute"),
    ACTION_OPEN_URL("Action.OpenUrl"),
    ACTION_SHOW_CARD("Action.ShowCard"),
    ACTION_SUBMIT("Action.Submit"),
    ACTION_TOGGLE_VISIBILITY("Action.ToggleVisibility"),
    LAZY_COLUMN("LazyColumn"),
    COLUMN("Column"),
    COLUMN_SET("ColumnSet"),
    IMAGE("Image"),
    TEXT_BLOCK("TextBlock"),
    CONTAINER("Container"),
    SPACER_BLOCK("SpacerBlock")
}
