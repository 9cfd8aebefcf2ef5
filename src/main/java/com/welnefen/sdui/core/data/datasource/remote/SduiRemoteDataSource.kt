/*
 * Declares a suspending fetch that returns the Component parsed from a URL.
 */
package com.welnefen.sdui.core.data.datasource.remote

import com.welnefen.sdui.core.data.models.sdui.component.Component

interface SduiRemoteDataSource {

    suspend fun getSdui(url: String): Component
}
