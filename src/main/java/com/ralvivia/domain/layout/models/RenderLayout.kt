/*
 * Defines the result types a page section maps to. Each section kind has its own sealed interface
 * under RenderLayout, with a data case carrying parsed content and a None case. Mappers such as
 * MapRenderVerticalLayoutUseCase return the narrow type, which keeps a when over one kind
 * exhaustive with two branches. Callers can still hold any section as a RenderLayout.
 */
package com.ralvivia.domain.layout.models

import com.ch7.android.model.liveMatch.LiveMatchEvent
import com.ralvivia.data.bugaboo.entries.Entry
import com.ralvivia.data.bugaboo.vnl.ElectionBody
import com.ralvivia.module.HighlightBanner
import com.welnefen.sdui.core.data.models.sdui.component.Component

/**
 * One renderable section of a page; None is a section with nothing to show.
 */
sealed interface RenderLayout {
    /**
     * This generic empty section is a separate object from each kind's own None, so a check for
     * "nothing to show" has to match every None, not only this one.
     */
    data object None : RenderLayout
}

sealed interface RenderHighlightBannerLayout : RenderLayout {
    data class HighLightBanner(val highLightBanner: List<HighlightBanner>?) : RenderHighlightBannerLayout
    data object None : RenderHighlightBannerLayout
}

sealed interface RenderPlayerLayout : RenderLayout {
    data class Player(val playerUrl: String) : RenderPlayerLayout
    data object None : RenderPlayerLayout
}

sealed interface RenderVerticalLayout : RenderLayout {
    data class Vertical(val entries: List<Entry>) : RenderVerticalLayout
    data object None : RenderVerticalLayout
}

sealed interface RenderEventLayout : RenderLayout {
    data class Event(val event: ElectionBody) : RenderEventLayout
    data object None : RenderEventLayout
}

sealed interface RenderSduiLayout : RenderLayout {
    data class Sdui(val component: Component) : RenderSduiLayout
    data object None : RenderSduiLayout
}

sealed interface RenderLiveMatchLayout : RenderLayout {
    data class LiveMatch(val liveMatch: List<LiveMatchEvent>) : RenderLiveMatchLayout
    data object None : RenderLiveMatchLayout
}

/**
 * This kind and every kind after it have only a None case, so none of them carries content.
 */
sealed interface RenderHorizontalLayout : RenderLayout {
    data object None : RenderHorizontalLayout
}

sealed interface RenderCategoryMenuLayout : RenderLayout {
    data object None : RenderCategoryMenuLayout
}

sealed interface RenderAdsLayout : RenderLayout {
    data object None : RenderAdsLayout
}

sealed interface RenderTeamLayout : RenderLayout {
    data object None : RenderTeamLayout
}

sealed interface RenderDetailLayout : RenderLayout {
    data object None : RenderDetailLayout
}

sealed interface RenderLiveBugabooLayout : RenderLayout {
    data object None : RenderLiveBugabooLayout
}

sealed interface RenderMoreEpisodeLayout : RenderLayout {
    data object None : RenderMoreEpisodeLayout
}

sealed interface RenderBoxOfficeLayout : RenderLayout {
    data object None : RenderBoxOfficeLayout
}

sealed interface RenderHomeLiveLayout : RenderLayout {
    data object None : RenderHomeLiveLayout
}
