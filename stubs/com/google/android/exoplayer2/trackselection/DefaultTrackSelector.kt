// Stand-in for ExoPlayer 2's DefaultTrackSelector: keeps the selection parameters (disabled
// renderers, preferred text language) that the player is asked to honour.
package com.google.android.exoplayer2.trackselection

import android.content.Context

open class TrackSelectionParameters(val preferredTextLanguages: List<String>)

class DefaultTrackSelector(@Suppress("UNUSED_PARAMETER") context: Context) {
    var parameters = Parameters(emptySet(), emptyList())
        private set

    fun buildUponParameters() = Parameters.Builder(parameters)

    /**
     * Only stores the new parameters; ExoPlayer's DefaultTrackSelector also has the player select
     * tracks again with them.
     */
    fun setParameters(builder: Parameters.Builder) {
        parameters = builder.build()
    }

    class Parameters(private val disabledRenderers: Set<Int>, preferredTextLanguages: List<String>) :
        TrackSelectionParameters(preferredTextLanguages) {

        fun getRendererDisabled(rendererIndex: Int) = rendererIndex in disabledRenderers

        class Builder(from: Parameters) {
            private val disabledRenderers = from.disabledRenderers.toMutableSet()
            private var preferredTextLanguages = from.preferredTextLanguages

            fun setRendererDisabled(rendererIndex: Int, disabled: Boolean) = apply {
                if (disabled) disabledRenderers += rendererIndex else disabledRenderers -= rendererIndex
            }

            fun setPreferredTextLanguage(language: String?) = apply {
                preferredTextLanguages = listOfNotNull(language)
            }

            fun build() = Parameters(disabledRenderers.toSet(), preferredTextLanguages)
        }
    }
}
