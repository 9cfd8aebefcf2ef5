/*
 * Resolves text data to a String, picking th or en by isTh for locale text; null data or fields
 * give an empty string.
 */
package com.welnefen.sdui.core.ui.map.datamodel

import com.welnefen.sdui.core.data.models.datamodel.TextData

fun TextData?.mapText(isTh: Boolean): String {
    return when (this) {
        is TextData.RawText -> {
            this.text ?: ""
        }

        is TextData.Locale -> {
            if (isTh) {
                this.th ?: ""
            } else {
                this.en ?: ""
            }
        }

        null -> ""
    }
}
