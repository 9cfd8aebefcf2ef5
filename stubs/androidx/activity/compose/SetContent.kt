// Stand-in for androidx.activity.compose's setContent: composes the content, with the Android
// composition locals, the activity as lifecycle and view-model owner and a FrameLayout content view
// as LocalView, into an off-screen Compose scene of the display's size kept by the activity.
package androidx.activity.compose

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val host = FrameLayout(this)
    setContentView(host)
    val metrics = resources.displayMetrics
    composeScene?.close()
    composeScene = ImageComposeScene(metrics.widthPixels, metrics.heightPixels, Density(metrics.density)) {
        CompositionLocalProvider(
            LocalLifecycleOwner provides this,
            LocalViewModelStoreOwner provides this,
        ) {
            ProvideAndroidCompositionLocals(this, host, content)
        }
    }
}
