/*
 * Wires the main feature, with a fresh GetMainNavUseCase for each request, resolved alongside a
 * second dependency for MainViewModel.
 */
package com.ralvivia.di

import com.ralvivia.main.domain.usecases.GetMainNavUseCase
import com.ralvivia.main.presentation.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureMainModule = module {
    factory { GetMainNavUseCase( get()) }
    viewModel { MainViewModel(get(),get()) }
}
