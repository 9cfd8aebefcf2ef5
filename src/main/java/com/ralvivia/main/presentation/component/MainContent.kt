/*
 * Hosts the main screen and the detail screen in one navigation graph. The view model's state, the
 * bottom navigation list, decides the selected tab and the SDUI screen shown, and taps and seen
 * content go back to it as events. Each effect the view model sends either opens a link outside
 * the app or stores content details and navigates to the detail route. The detail route reads
 * those stored details to load the entry and its ads.
 */
package com.ralvivia.main.presentation.component

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.compose.SubcomposeAsyncImage
import com.ralvivia.core.utils.extensions.openWebOrDeeplink
import com.ralvivia.home.presentation.component.logoImage
import com.ralvivia.main.presentation.effect.MainEffect
import com.ralvivia.main.presentation.event.MainUiEvent
import com.ralvivia.main.presentation.viewmodel.MainViewModel
import com.ralvivia.ui.components.view.BACK_BAR_BACK
import com.ralvivia.ui.components.view.BACK_BAR_SHARE
import com.ralvivia.ui.theme.AppColor
import com.ralvivia.videoplayer.presentation.DetailScreen
import com.ralvivia.videoplayer.presentation.event.DetailUiEvent
import com.ralvivia.videoplayer.presentation.viewmodel.NewsDetailViewModel
import com.welnefen.sdui.core.ui.component.AppUiComponent
import org.koin.androidx.compose.koinViewModel

/**
 * The main screen: the logo bar, the selected menu item's SDUI screen and the bottom navigation.
 * Taps and impressions of the screen go to the view model; a link it sends back is opened, and
 * content details it sends back open the detail screen.
 */
@Composable
fun MainContent(viewModel: MainViewModel = koinViewModel()) {
    val context = LocalContext.current
    val items by viewModel.uiState.collectAsState()
    // Holds only the id the user tapped. It stays null until the first tap, so the default item
    // applies until then.
    var selectedId by remember { mutableStateOf<String?>(null) }
    val navController = rememberNavController()
    // Starts as an empty SendDetails; each SendDetails effect replaces it before navigation, so
    // the detail route always reads the latest details.
    var details by remember { mutableStateOf(MainEffect.SendDetails()) }
    // Keyed on Unit, so the menu is requested once each time MainContent enters the composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { viewModel.onEvent(MainUiEvent.Initial) }
    LaunchedEffect(Unit) {
        // collect suspends for as long as this composition lives. Any effect that is neither
        // OnWebViewClick nor SendDetails is received and dropped here.
        viewModel.effect.collect { effect ->
            if (effect is MainEffect.OnWebViewClick) context.openWebOrDeeplink(effect.listenerPath)
            if (effect is MainEffect.SendDetails) {
                details = effect
                navController.navigate(DETAIL_ROUTE)
            }
        }
    }
    // Picks the tapped item, else the item marked as default, else the first item. With items [a,
    // b(default)] and no tap, b is shown. While the list is still empty, selected is null and the
    // body draws nothing.
    val selected = items.firstOrNull { it.id == selectedId } ?: items.firstOrNull { it.isDefaultSelected } ?: items.firstOrNull()

    NavHost(navController, startDestination = MAIN_ROUTE) {
        composable(MAIN_ROUTE) {
            Scaffold(
                topBar = {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(56.dp).background(AppColor.Header).padding(8.dp),
                        contentAlignment = Alignment.CenterStart
                    ) { logoImage() }
                },
                bottomBar = {
                    NavigationBar(containerColor = AppColor.Header) {
                        // Each icon is loaded from the item's URL with a shimmer placeholder. A
                        // tap only records the item's id, and the highlight and body follow from
                        // the recomputed selection.
                        items.forEach { item ->
                            NavigationBarItem(
                                selected = item == selected,
                                onClick = { selectedId = item.id },
                                icon = {
                                    SubcomposeAsyncImage(
                                        model = item.icon,
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp),
                                        loading = shimmerLoading
                                    )
                                },
                                label = { Text(item.title) },
                                colors = NavigationBarItemDefaults.colors(
                                    selectedTextColor = AppColor.White,
                                    unselectedTextColor = AppColor.Gray,
                                    indicatorColor = AppColor.MiddleBlue
                                )
                            )
                        }
                    }
                },
                containerColor = AppColor.Primary
            ) { padding ->
                selected?.defaultScreen?.let { screen ->
                    AppUiComponent(
                        modifier = Modifier.padding(padding).fillMaxSize(),
                        component = screen,
                        onClick = { viewModel.onEvent(MainUiEvent.OnSduiClick(it)) },
                        seeContent = { viewModel.onEvent(MainUiEvent.SeeContent(it)) }
                    )
                }
            }
        }
        composable(DETAIL_ROUTE) {
            // Inside a NavHost destination, koinViewModel scopes the view model to this back-stack
            // entry, so each visit to the route gets its own instance.
            val detailViewModel: NewsDetailViewModel = koinViewModel()
            with(details) {
                // Runs again only when entryId changes: it loads the entry's data, then its ads,
                // using the stored ad layout and category ids.
                LaunchedEffect(entryId) {
                    detailViewModel.checkData(entryId)
                    detailViewModel.getAds(
                        name = name, path = path, adLayout = adUnit, entryId = entryId, categoryId = categoryId, parentId = parentId
                    )
                }
                // Null texts are passed as empty strings. The callback receives an action code and
                // a duration.
                DetailScreen(thumb.orEmpty(), title.orEmpty(), description.orEmpty(), detailViewModel, { action, duration ->
                    when (action) {
                        // Back pops the detail route and returns to the main route.
                        BACK_BAR_BACK -> navController.popBackStack()
                        BACK_BAR_SHARE -> {
                            // The share is logged as an analytics click first; the system chooser
                            // then opens with contentUrl as plain text.
                            detailViewModel.onEvent(DetailUiEvent.ClickButton(header, title, date, duration, entryId, name))
                            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, contentUrl)
                            context.startActivity(Intent.createChooser(share, null))
                        }
                    }
                }, sendDebug = false, name.orEmpty(), entryId.orEmpty(), header.orEmpty())
            }
        }
    }
}

/**
 * Route names of the two destinations; main is the start destination.
 */
private const val MAIN_ROUTE = "main"
private const val DETAIL_ROUTE = "detail"
