/*
 * Turns the main screen's events into state, effects or analytics events. Its state starts as an
 * empty list and becomes the bottom navigation once Initial is handled. One-off results go through
 * a channel that the screen collects as a flow, and an SDUI click with an OpenUrl or
 * ToggleVisibility url becomes a link effect. Every event is handled in its own coroutine in
 * viewModelScope, so handlers can suspend and may finish in any order.
 */
package com.ralvivia.main.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralvivia.core.utils.extensions.BaseViewModel
import com.ralvivia.data.bugaboo.Analytic.FirebaseAnalytic
import com.ralvivia.main.domain.models.nav.BottomNavigationModel
import com.ralvivia.main.domain.usecases.GetMainNavUseCase
import com.ralvivia.main.presentation.effect.MainEffect
import com.ralvivia.main.presentation.event.MainUiEvent
import com.welnefen.sdui.core.data.models.sdui.action.Action
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The main screen: its state is the bottom navigation; each event becomes an effect for the host,
 * or an analytics event for content seen.
 */
class MainViewModel(
    private val getMainNavUseCase: GetMainNavUseCase,
    private val firebaseAnalytic: FirebaseAnalytic,
) : BaseViewModel<MainUiEvent, List<BottomNavigationModel>>(emptyList()) {

    /**
     * A rendezvous channel: send suspends until the screen is collecting, and receiveAsFlow
     * delivers each effect to only one collector, so an effect is handled once and never replayed
     * the way state is.
     */
    private val _effect = Channel<MainEffect>()
    val effect: Flow<MainEffect> = _effect.receiveAsFlow()

    override fun onEvent(event: MainUiEvent) {
        viewModelScope.launch {
            when (event) {
                // Replaces the whole state with the use case's result, so sending Initial again
                // reloads the list.
                MainUiEvent.Initial -> state.value = getMainNavUseCase.execute()
                MainUiEvent.OnClick -> _effect.send(MainEffect.OnClick)
                is MainUiEvent.SeeContent -> event.ga4?.run {
                    // Only events that carry GA4 data are logged, and the content title is always
                    // sent as null.
                    firebaseAnalytic.clickContent(
                        this.event, buttonName, cardType, cardName, contentAction, sectionName, contentCat1,
                        contentCat2, contentCat3, contentName, contentDate, contentDuration, contentId,
                        contentCatName, outboundDestination, outboundStatus, outboundOrigin, contentPercent,
                        contentSpentDuration, contentSpentPercentDuration, null
                    )
                }
                is MainUiEvent.SendDetails -> with(event) {
                    // Copies the event's fields into an effect of the same shape; MainContent
                    // stores that effect and then opens the detail route.
                    _effect.send(
                        MainEffect.SendDetails(
                            title, description, vcContentId, thumb, entryId, name, adUnit, header, contentUrl,
                            date, path, categoryId, parentId
                        )
                    )
                }
                is MainUiEvent.SendCategoryData -> with(event) {
                    _effect.send(MainEffect.SendCategory(path, headerTitle, layout, name, pathName))
                }
                is MainUiEvent.OnWebViewClick -> event.pathListener?.let { _effect.send(MainEffect.OnWebViewClick(it)) }
                is MainUiEvent.OnSduiClick -> when (val action = event.action) {
                    is Action.OpenUrl -> action.url?.let { _effect.send(MainEffect.OnWebViewClick(it)) }
                    is Action.ToggleVisibility -> action.url?.let { _effect.send(MainEffect.OnWebViewClick(it)) }
                    else -> _effect.send(MainEffect.OnClick)
                }
            }
        }
    }
}
