// Coil 2's coil.compose API, handed on to Coil 3 (served for the JVM).
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

typealias SubcomposeAsyncImageScope = coil3.compose.SubcomposeAsyncImageScope

/** Coil 2's name for the loading state that a loading slot is given. */
class AsyncImagePainter private constructor() {
    sealed class State {
        class Loading(val painter: Painter?) : State()
    }
}

@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    loading: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
) = coil3.compose.SubcomposeAsyncImage(
    model = model,
    contentDescription = contentDescription,
    modifier = modifier,
    loading = loading?.let { slot -> { state -> slot(AsyncImagePainter.State.Loading(state.painter)) } },
    contentScale = contentScale,
)
