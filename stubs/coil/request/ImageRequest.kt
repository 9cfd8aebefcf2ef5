// Coil 2's coil.request.ImageRequest builder, handed on to Coil 3's.
package coil.request

import android.content.Context
import coil3.PlatformContext
import coil3.request.crossfade

object ImageRequest {
    /**
     * Ignores the Context, which Coil 2's builder uses.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val builder = coil3.request.ImageRequest.Builder(PlatformContext.INSTANCE)

        fun data(data: Any?) = apply { builder.data(data) }

        fun crossfade(enable: Boolean) = apply { builder.crossfade(enable) }

        fun build(): coil3.request.ImageRequest = builder.build()
    }
}
