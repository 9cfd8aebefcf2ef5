// Stand-in for androidx.core's window helpers, on the framework's own WindowInsetsController.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController

object WindowCompat {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows)
    }

    @JvmStatic
    fun getInsetsController(window: Window, view: View) = WindowInsetsControllerCompat(window, view)
}

/**
 * The view is ignored and everything goes through the window's framework insetsController, doing
 * nothing when it is null; androidx also serves API levels without that controller.
 */
class WindowInsetsControllerCompat(window: Window, @Suppress("UNUSED_PARAMETER") view: View) {
    private val controller: WindowInsetsController? = window.insetsController

    fun hide(types: Int) {
        controller?.hide(types)
    }

    fun show(types: Int) {
        controller?.show(types)
    }

    var systemBarsBehavior: Int
        get() = controller?.systemBarsBehavior ?: BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        set(value) {
            controller?.systemBarsBehavior = value
        }

    var isAppearanceLightStatusBars: Boolean
        get() = (controller?.systemBarsAppearance ?: 0) and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0
        set(value) {
            controller?.setSystemBarsAppearance(
                if (value) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        }

    companion object {
        const val BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

class WindowInsetsCompat {
    object Type {
        @JvmStatic
        fun systemBars() = WindowInsets.Type.systemBars()
    }
}
