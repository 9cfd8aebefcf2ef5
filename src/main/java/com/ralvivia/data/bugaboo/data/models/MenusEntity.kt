/*
 * Models the main menu response as groups of items and builds the GraphQL selection for it. Gson
 * fills the classes by the snake-case keys the query requests.
 */
package com.ralvivia.data.bugaboo.data.models

import com.google.gson.annotations.SerializedName

/**
 * The main menu: groups of items, each item a screen of the app.
 */
data class MenusEntity(
    @SerializedName("main")
    val main: List<Group?>? = null
) {
    data class Group(
        @SerializedName("items")
        val items: List<Item?>? = null
    )

    /**
     * Every field is nullable and has a default, so an item missing any key still parses; pageType
     * is read from page_type.
     */
    data class Item(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("path")
        val path: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("page_type")
        val pageType: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("icon")
        val icon: String? = null
    )

    companion object {
        /**
         * The layout type getMainMenu uses when it is called without one.
         */
        const val DEFAULT_LAYOUT_TYPE = "main"

        fun getDocument(): String = """
            main {
                items {
                    id
                    path
                    name
                    page_type
                    title
                    icon
                }
            }
        """.trimIndent()
    }
}
