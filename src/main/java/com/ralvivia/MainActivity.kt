/*
 * Sets up the app's only activity: a context holder gets this activity, the Koin dependency graph
 * is started once per process, the Amplify client is configured, and the Compose tree with the
 * main screen is set.
 */
package com.ralvivia

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.amplifyframework.core.Amplify
import com.ralvivia.di.appModule
import com.ralvivia.di.dataModule
import com.ralvivia.di.featureMainModule
import com.ralvivia.main.presentation.component.MainContent
import com.ralvivia.module.utils.Contextor
import com.ralvivia.ui.theme.Champ7hdTheme
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The app's start: dependencies and the GraphQL client are set up once per process, then the main
 * screen is shown.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Contextor.getInstance().init(this)
        // Koin's global context outlives the activity, and startKoin throws when Koin is already
        // running, so a recreated activity (after a rotation, for example) must skip it.
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(appModule, featureMainModule, dataModule(applicationContext)) }
        }
        Amplify.configure(applicationContext)
        setContent {
            Champ7hdTheme {
                MainContent()
            }
        }
    }
}
