// Stand-in for Compose UI's AndroidView: the View is made with the composition's Context, hosted in
// LocalView (when it is a ViewGroup) while composed, and updated on each recomposition. It is not
// drawn into the Compose picture (the renderer is not rebuilt): its slot stays empty.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {},
) {
    val context = LocalContext.current
    val host = LocalView.current as? ViewGroup
    val view = remember { factory(context) }
    DisposableEffect(view, host) {
        host?.addView(view)
        onDispose { host?.removeView(view) }
    }
    SideEffect { update(view) }
    Box(modifier)
}
