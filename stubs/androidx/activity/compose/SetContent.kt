// Stand-in for androidx.activity.compose's setContent: composes the content, with the Android
// composition locals, the activity as lifecycle and view-model owner and a FrameLayout content view
// as LocalView, into an off-screen Compose scene of the display's size kept by the activity, and
// renders a frame of it every 16 ms on the main looper while the activity lives, with the snapshot
// notifications sent from the main looper too and the composition's effects run on the main
// looper's dispatcher, on its clock, as on Android (the renderer stand-in: nothing reaches a screen).
// renderImage gives the last picture.
package androidx.activity.compose

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.platform.PlatformContext
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeSceneContext
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Image
import org.jetbrains.skia.Surface
import java.util.concurrent.atomic.AtomicBoolean

@OptIn(InternalComposeUiApi::class)
fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // The content view is an empty FrameLayout, not a ComposeView as in the library, so nothing
    // composed enters the view tree.
    val host = FrameLayout(this)
    setContentView(host)
    val metrics = resources.displayMetrics
    val listener = object : PlatformContext.SemanticsOwnerListener {
        override fun onSemanticsOwnerAppended(semanticsOwner: SemanticsOwner) {
            semanticsOwners += semanticsOwner
        }

        override fun onSemanticsOwnerRemoved(semanticsOwner: SemanticsOwner) {
            semanticsOwners -= semanticsOwner
        }

        override fun onSemanticsChange(semanticsOwner: SemanticsOwner) {}

        override fun onLayoutChange(semanticsOwner: SemanticsOwner, semanticsNodeId: Int) {}
    }
    val platformContext = object : PlatformContext by PlatformContext.Empty {
        override val semanticsOwnerListener = listener
    }
    composeScene?.close()
    sendSnapshotNotificationsFromMainLooper()
    val scene = CanvasLayersComposeScene(
        density = Density(metrics.density),
        size = IntSize(metrics.widthPixels, metrics.heightPixels),
        coroutineContext = Dispatchers.Main,
        composeSceneContext = object : ComposeSceneContext {
            override val platformContext = platformContext
        },
    )
    composeScene = scene
    scene.setContent {
        CompositionLocalProvider(
            LocalLifecycleOwner provides this,
            LocalViewModelStoreOwner provides this,
        ) {
            ProvideAndroidCompositionLocals(this, host, content)
        }
    }
    val handler = Handler(Looper.getMainLooper())
    // Frames run on a fixed 16 ms timer rather than the display's vsync, and stop once the
    // activity is destroyed.
    handler.post(object : Runnable {
        override fun run() {
            if (isDestroyed) return
            renderImage()
            handler.postDelayed(this, 16)
        }
    })
}

/** Renders a frame of the activity's scene and gives its picture. */
@OptIn(InternalComposeUiApi::class)
fun ComponentActivity.renderImage(): Image {
    val metrics = resources.displayMetrics
    val surface = Surface.makeRasterN32Premul(metrics.widthPixels, metrics.heightPixels)
    composeScene!!.render(surface.canvas.asComposeCanvas(), SystemClock.uptimeMillis() * 1_000_000)
    return surface.makeImageSnapshot()
}

private val snapshotNotificationsMoved = AtomicBoolean()

/**
 * On Android, Compose sends the global snapshot's apply notifications on the main thread, which
 * composes and draws. Compose for the JVM sends them on the AWT event thread, and that deadlocks
 * against a scene driven from the Android main looper (the two take the same locks in opposite order,
 * as NavHost's transitions do). This turns the JVM's sender off (marked started, its sent flag out of
 * its 0/1 range: a flag the JVM keeps private, so set by reflection) and sends them from the main looper.
 */
private fun sendSnapshotNotificationsFromMainLooper() {
    if (!snapshotNotificationsMoved.compareAndSet(false, true)) return
    val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
    val flags = manager.getDeclaredField("globalSnapshotManager\$VolatileWrapper\$atomicfu\$private").apply { isAccessible = true }.get(null)
    mapOf("started\$volatile" to 1, "sent\$volatile" to 2).forEach { (name, value) ->
        flags.javaClass.getDeclaredField(name).apply { isAccessible = true }.setInt(flags, value)
    }
    val handler = Handler(Looper.getMainLooper())
    val sent = AtomicBoolean()
    Snapshot.registerGlobalWriteObserver {
        if (sent.compareAndSet(false, true)) handler.post {
            sent.set(false)
            Snapshot.sendApplyNotifications()
        }
    }
}
