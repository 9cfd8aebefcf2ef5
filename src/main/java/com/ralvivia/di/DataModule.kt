/*
 * Builds the Koin module of context, data source, network, analytics, use case and view model
 * bindings; MainActivity passes in the application context. The singletons share one Retrofit
 * instance for both video platform services, while use cases are factories, made anew on each
 * request.
 */
package com.ralvivia.di

import android.content.Context
import com.ralvivia.data.bugaboo.Analytic.FirebaseAnalytic
import com.ralvivia.data.bugaboo.data.datasource.remote.appsync.AppSyncRemoteDataSource
import com.ralvivia.data.bugaboo.data.datasource.remote.appsync.AppSyncRemoteDataSourceImpl
import com.ralvivia.data.bugaboo.playback.AuthorizationInterface
import com.ralvivia.data.bugaboo.playback.PlaybackInterface
import com.ralvivia.domain.layout.usecases.GetBannerUseCase
import com.ralvivia.domain.layout.usecases.GetLayoutUseCase
import com.ralvivia.domain.layout.usecases.GetLiveMatchUseCase
import com.ralvivia.domain.layout.usecases.GetPlayerUseCase
import com.ralvivia.domain.layout.usecases.MapRenderEventLayoutUseCase
import com.ralvivia.domain.layout.usecases.MapRenderSduiLayoutUseCase
import com.ralvivia.domain.layout.usecases.MapRenderVerticalLayoutUseCase
import com.ralvivia.maintenant.presentation.viewmodel.MaintenanceViewModel
import com.ralvivia.videoplayer.presentation.viewmodel.NewsDetailViewModel
import com.welnefen.sdui.core.data.datasource.remote.SduiRemoteDataSource
import com.welnefen.sdui.core.data.datasource.remote.SduiRemoteDataSourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Binds what appModule, featureMainModule and the screens ask for: the Android context, the data
 * sources, the video platform's services at the playback_base_url setting, and the use cases and
 * view models.
 */
fun dataModule(context: Context) = module {
    // Bound so later definitions can ask Koin for a Context, as the Retrofit block and
    // FirebaseAnalytic do.
    single<Context> { context }
    // The AppSync data source receives whatever Koin holds under the qualifier named api_name.
    single<AppSyncRemoteDataSource> { AppSyncRemoteDataSourceImpl(get(named("api_name"))) }
    single<SduiRemoteDataSource> { SduiRemoteDataSourceImpl(get()) }
    single {
        val resources = get<Context>().resources
        // The base URL is looked up by resource name at runtime. getIdentifier returns 0 when no
        // string resource named playback_base_url exists, and getString(0) then throws
        // Resources.NotFoundException. Retrofit also requires the URL to end with a slash.
        val baseUrl = resources.getIdentifier("playback_base_url", "string", get<Context>().packageName)
        Retrofit.Builder().baseUrl(resources.getString(baseUrl)).addConverterFactory(GsonConverterFactory.create()).build()
    }
    // Both services come from the same Retrofit instance, so they share its base URL and Gson
    // converter; create() here is Retrofit's reified Kotlin extension.
    single<PlaybackInterface> { get<Retrofit>().create() }
    single<AuthorizationInterface> { get<Retrofit>().create() }
    single { FirebaseAnalytic(get()) }

    factory { GetBannerUseCase(get()) }
    factory { GetPlayerUseCase(get(), get()) }
    factory { MapRenderVerticalLayoutUseCase() }
    factory { MapRenderEventLayoutUseCase() }
    factory { MapRenderSduiLayoutUseCase() }
    factory { GetLiveMatchUseCase() }
    // The first argument is whatever is bound under the qualifier isTablet; Koin resolves the
    // other seven by type.
    factory { GetLayoutUseCase(get(named("isTablet")), get(), get(), get(), get(), get(), get(), get()) }

    viewModel { NewsDetailViewModel(get(), get(), get(), get()) }
    viewModel { MaintenanceViewModel() }
}
