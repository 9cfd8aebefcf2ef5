// Coil 2's coil.compose API, handed on to Coil 3 (served for the JVM).
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

typealias SubcomposeAsyncImageScope = coil3.compose.SubcomposeAsyncImageScope
typealias AsyncImagePainter = coil3.compose.AsyncImagePainter

@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    loading: @Composable (SubcomposeAsyncImageScope.(coil3.compose.AsyncImagePainter.State.Loading) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
) = coil3.compose.SubcomposeAsyncImage(
    model = model,
    contentDescription = contentDescription,
    modifier = modifier,
    loading = loading,
    contentScale = contentScale,
)
