/*
 * Persists the language flag in a private shared-preferences file. Every get reads the stored
 * value and every set writes a new one.
 */
package com.welnefen.sdui.core.data.datasource.local

import android.content.Context
import androidx.core.content.edit

internal class SduiLocalDataSourceImpl(context: Context) : SduiLocalDataSource {

    private val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Reads true until a value has been saved. Writes go through the KTX edit helper, which
     * applies them asynchronously.
     */
    override var isThLanguage: Boolean
        get() = sharedPreferences.getBoolean(IS_TH_LANGUAGE_KEY, true)
        set(value) = sharedPreferences.edit { putBoolean(IS_TH_LANGUAGE_KEY, value) }

    companion object {
        private const val FILE_NAME = "sdui"
        private const val IS_TH_LANGUAGE_KEY = "isThLanguage"
    }
}
