package com.welnefen.sdui.core.data.models.datamodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Text is either one raw string or a Thai/English pair picked by the language flag.
 */
sealed class TextData : Parcelable {

    /**
     * Each field may be null, so readers need a fallback.
     */
    @Parcelize
    data class RawText(val text: String?) : TextData()

    @Parcelize
    data class Locale(val th: String?, val en: String?) : TextData()
}
