// Stand-in for appcompat's AlertDialog: the framework's AlertDialog with the called builder step.
package androidx.appcompat.app

import android.content.Context

open class AlertDialog(context: Context) : android.app.AlertDialog(context) {
    /**
     * Only create exists; the library's Builder also sets title, message and buttons.
     */
    class Builder(private val context: Context) {
        fun create() = AlertDialog(context)
    }
}
