/*
 * Declares a persisted boolean language flag that callers can read and overwrite.
 */
package com.welnefen.sdui.core.data.datasource.local

interface SduiLocalDataSource {

    var isThLanguage: Boolean
}
