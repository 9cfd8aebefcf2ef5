/*
 * Loads a news entry's details, its video playback source and its ad unit ids, and exposes each
 * result as a StateFlow for the detail screen. checkData runs two stages in one coroutine. First
 * it fetches and maps the entry and starts getAds in a separate coroutine that it does not wait
 * for. Then it requests a playback token and authorization for the mapped content id, builds
 * player metadata and publishes the first source URL. Exceptions in either stage are caught
 * without a report. onEvent turns UI events into analytics calls.
 */
package com.ralvivia.videoplayer.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralvivia.core.utils.extensions.BaseViewModel
import com.ralvivia.data.bugaboo.Ads.AdUnit
import com.ralvivia.data.bugaboo.Analytic.FirebaseAnalytic
import com.ralvivia.data.bugaboo.data.datasource.remote.appsync.AppSyncRemoteDataSource
import com.ralvivia.data.bugaboo.playback.AuthorizationInterface
import com.ralvivia.data.bugaboo.playback.PlaybackInterface
import com.ralvivia.data.bugaboo.playerview.GetMetadata
import com.ralvivia.data.bugaboo.utils.VCPlayerPluginUtils
import com.ralvivia.ui.models.DetailsNews
import com.ralvivia.utils.DateUtils
import com.ralvivia.utils.extensions.removeHtml
import com.ralvivia.videoplayer.presentation.effect.DetailUiEffect
import com.ralvivia.videoplayer.presentation.event.DetailUiEvent
import com.ralvivia.videoplayer.presentation.state.DetailUiState
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NewsDetailViewModel(
    private val appSyncRemoteDataSource: AppSyncRemoteDataSource,
    private val getData: PlaybackInterface,
    private val getAuth: AuthorizationInterface,
    private val firebaseAnalytic: FirebaseAnalytic,
) : BaseViewModel<DetailUiEvent, DetailUiState>(
    DetailUiState()
) {

    /**
     * Holds the last successfully mapped detail, or null. The playback stage reads its vcContentId
     * and title, so those values can come from an earlier call if the current fetch fails.
     */
    private val _feedContentCheck = MutableStateFlow<DetailsNews?>(null)
    val feedContentCheck: StateFlow<DetailsNews?> = _feedContentCheck
    private val _loadingState = MutableStateFlow<Boolean>(false)
    val loadingState: StateFlow<Boolean> = _loadingState
    private val _src = MutableStateFlow<String?>(null)
    val src: StateFlow<String?> = _src
    private val _name = MutableStateFlow<String?>(null)
    val name: StateFlow<String?> = _name
    private val _adsBanner = MutableStateFlow<String?>(null)
    val adsBanner: StateFlow<String?> = _adsBanner
    private val _adsVideo = MutableStateFlow<String?>(null)
    val adsVideo: StateFlow<String?> = _adsVideo
    /**
     * Each ViewModel owns one plugin helper, which receives the metadata built in checkData.
     */
    private val vcPlayerPluginUtils: VCPlayerPluginUtils = VCPlayerPluginUtils()

    fun checkData(contentId: String? = "") {
        viewModelScope.launch {
            try {
                _loadingState.value = true
                // A null contentId skips the fetch and leaves the result null, while the default
                // empty string is still sent to the data source.
                val feedsResult = contentId?.let { appSyncRemoteDataSource.getDetailByEntry(contentId) }
                // This passes name "other" with a null path. In getAds both path lookups are then
                // skipped, Gson returns null for the null layout and orEmpty gives an empty list,
                // so the video ad is null and the lookup by "other" runs.
                getAds("other")
                val detailsNews = feedsResult?.let {
                    DetailsNews(
                        it.title ?: "",
                        it.description?.removeHtml() ?: "",
                        it.vcContentId ?: "",
                        it.thumb ?: "",
                        it.entryId ?: "",
                        "",
                        "",
                        "",
                        it.contentUrl ?: "",
                        DateUtils.timestampToDateFormatTH(it.entryDate ?: 0L, "MM/dd/yyyy")
                    )
                }
                // If the fetch or mapping throws, this assignment is skipped and the previous
                // value stays in place.
                _feedContentCheck.value = detailsNews
            } catch (e: Exception){
            }
            // This stage runs even when the first one failed. In that case the content id is
            // whatever feedContentCheck already holds, or an empty string.
            try {
                val token = getData.getVcPlayback()
                // The credential joins the token type and the access token with one space, so
                // "Bearer" and "abc" give "Bearer abc".
                val authResponse = getAuth.getAuthorization(
                    feedContentCheck.value?.vcContentId ?: "",
                    token.tokenType + " " + token.accessToken
                )
                val metadata = GetMetadata(
                    hasAds = authResponse.data?.customFields?.hasAds ?: "",
                    site = authResponse.data?.customFields?.site ?: "",
                    assetid = authResponse.data?.customFields?.assetid ?: "",
                    airdate = authResponse.data?.customFields?.airdate ?: "",
                    isfullepisode = authResponse.data?.customFields?.isfullepisode ?: "",
                    segb = authResponse.data?.customFields?.segb ?: "",
                    segc = authResponse.data?.customFields?.segc ?: "",
                    crossid2 = authResponse.data?.customFields?.crossId2 ?: "",
                    program = authResponse.data?.customFields?.program ?: "",
                    // An empty site falls back to the news title
                    title = if (authResponse.data?.customFields?.site?.isEmpty() == true) feedContentCheck.value?.title
                    else authResponse.data?.customFields?.title ?: "",
                    adloadtype = authResponse.data?.customFields?.adloadtype ?: "",
                    vcId = authResponse.data?.customFields?.vcid ?: "",
                    playType = "content",
                    )
                vcPlayerPluginUtils.setDCRMetadata(metadata, 0L)
                // Only the first source is used. A null data or sources gives null here, and an
                // empty list throws, which leaves src unchanged.
                _src.value = authResponse.data?.sources?.get(0)?.src
            } catch (e: Exception) {
            }
            // Because both stages catch their exceptions, loading is always switched off once the
            // coroutine reaches this point.
            _loadingState.value = false
        }
    }

    /**
     * Ad ids are resolved in order from the given path, then the JSON layout, then the ads
     * configured under name. Each later step overwrites the banner and video values that the
     * earlier steps set.
     */
    fun getAds(name: String? = "", path: String? = null, adLayout: String? = null, entryId: String? = "" , categoryId: String? = "", parentId: String? = "") {
        viewModelScope.launch {
            try {
                val ads = path?.let { appSyncRemoteDataSource.getAds(it) }
                _name.value = path
                val adsPreRoll = path?.let { appSyncRemoteDataSource.getAdsPreRoll(it, entryId, categoryId, parentId) }
                // The path's ad units are read at index 2 for the banner and index 3 for the
                // video. A shorter list throws, and the catch ends the whole lookup.
                _adsBanner.value = ads?.adUnits?.get(2)?.adUnit ?: ""
                if (adsPreRoll == null) {
                    _adsVideo.value = ads?.adUnits?.get(3)?.adUnit ?: ""
                } else {
                    // When a pre-roll entry exists, its android unit is used, and that can be
                    // null.
                    _adsVideo.value = adsPreRoll.adUnitPreRoll?.android
                }
                // Without a pre-roll, use the ad layout and then the ads configured under the given name
                if (adsPreRoll == null) {
                    // The layout list is read at indices 1 and 3; a missing layout or entry gives
                    // null there, and a malformed adLayout throws and is swallowed, keeping the
                    // values set above.
                    val layoutAdUnits = Gson().fromJson(adLayout, Array<AdUnit>::class.java).orEmpty().toList()
                    _adsBanner.value = layoutAdUnits.getOrNull(1)?.adUnit
                    _adsVideo.value = layoutAdUnits.getOrNull(3)?.adUnit
                    // The name lookup is reached when the layout gives no video ad unit.
                    if (adsVideo.value == null) {
                        // Here the path's _name value is replaced by name, and the same index 2
                        // and index 3 rules apply to this lookup.
                        val adsByName = name?.let { appSyncRemoteDataSource.getAds(it) }
                        _name.value = name
                        val adsPreRollByName = name?.let { appSyncRemoteDataSource.getAdsPreRoll(it) }
                        _adsBanner.value = adsByName?.adUnits?.get(2)?.adUnit ?: ""
                        if (adsPreRollByName == null) {
                            _adsVideo.value = adsByName?.adUnits?.get(3)?.adUnit ?: ""
                        } else {
                            _adsVideo.value = adsPreRollByName.adUnitPreRoll?.android
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * receiveAsFlow delivers each element sent to the channel to only one collector.
     */
    private val _effect = Channel<DetailUiEffect>()
    val effect: Flow<DetailUiEffect> = _effect.receiveAsFlow()

    /**
     * The event is handled in a coroutine. ClickButton is the only case shown, and it is logged as
     * a share click.
     */
    override fun onEvent(event: DetailUiEvent) {
        viewModelScope.launch {
            when (event) {
                is DetailUiEvent.ClickButton -> {
                    // The arguments are positional. The event's header, title, date, duration, id
                    // and name fill their slots, the title is passed a second time as the last
                    // argument, and every other slot is null.
                    firebaseAnalytic.clickContent(
                        "click_share_button", "share", null, null, "click_share_button", "watch",
                        event.header, null, null, event.title, event.contentDate,event.contentDuration,
                        event.contentId,event.contentName,null, null,null, null,
                        null,null,event.title
                    )
                }
            }
        }
    }

}
