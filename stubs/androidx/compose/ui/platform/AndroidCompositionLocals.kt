// Stand-in for the Android-only composition locals of Compose UI (LocalContext, LocalConfiguration,
// LocalView), which Compose for the JVM lacks. ProvideAndroidCompositionLocals gives them, with a
// font resolver that loads R.font resources, the way setContent does.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.resourceFontFamilyResolver

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalConfiguration = staticCompositionLocalOf<Configuration> {
    error("CompositionLocal LocalConfiguration not present")
}

val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }

@Composable
fun ProvideAndroidCompositionLocals(context: Context, view: View, content: @Composable () -> Unit) {
    val fontFamilyResolver = remember(context) { resourceFontFamilyResolver(context) }
    // Only these four; the library's version also provides the saved-state registry locals.
    CompositionLocalProvider(
        LocalContext provides context,
        LocalConfiguration provides context.resources.configuration,
        LocalView provides view,
        LocalFontFamilyResolver provides fontFamilyResolver,
        content = content,
    )
}
