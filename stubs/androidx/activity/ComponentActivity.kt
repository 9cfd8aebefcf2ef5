// Stand-in for androidx.activity's ComponentActivity: a framework Activity that is a LifecycleOwner
// (its lifecycle follows the activity's callbacks) and a ViewModelStoreOwner (cleared when the
// activity finishes). It keeps the off-screen Compose scene that setContent composes into, and the
// scene's semantics (what accessibility services and tests read).
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@OptIn(InternalComposeUiApi::class)
open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {
    /**
     * Unlike the library's registry, this one skips the main-thread check on each event.
     */
    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val viewModelStore = ViewModelStore()

    /** What setContent composed, rendered off-screen (the Android renderer is not rebuilt). */
    var composeScene: ComposeScene? = null
        internal set
    val semanticsOwners = mutableListOf<SemanticsOwner>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) viewModelStore.clear()
        composeScene?.close()
        super.onDestroy()
    }
}
