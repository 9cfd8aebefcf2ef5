// koin-android's koinViewModel for Compose, handed on to koin-compose-viewmodel.
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import org.koin.compose.viewmodel.koinViewModel as composeKoinViewModel
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Unlike koin-androidx-compose's version, this one takes no view model store owner, key or scope.
 */
@OptIn(KoinExperimentalAPI::class)
@Composable
inline fun <reified T : ViewModel> koinViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T = composeKoinViewModel(qualifier = qualifier, parameters = parameters)
