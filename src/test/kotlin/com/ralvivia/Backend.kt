package com.ralvivia

import com.amplifyframework.core.Amplify
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer

/** The port the app's settings name for the stand-in server. */
const val BACKEND_PORT = 8765
const val API_NAME = "YOUR_API_NAME"

/** Starts the stand-in server on the settings' port with data, and configures Amplify for it. */
fun backend(data: String): StandInServer {
    Amplify.configure(RuntimeEnvironment.getApplication())
    return StandInServer(data, BACKEND_PORT).start()
}

/** A GraphQL root field's answers, each data for the given arguments. */
fun answer(field: String, vararg answers: Pair<String, String>) =
    """"$field": [${answers.joinToString { (args, data) -> """{"args": $args, "data": $data}""" }}]"""

/** Runs the main looper until condition holds, for work that comes back from other threads. */
fun awaitMain(condition: () -> Boolean) {
    // Gives up after ten seconds; a condition that is already true returns without idling the
    // looper.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Runs only what is already queued on the main looper. The sleep below lets background
        // threads post more work before the next pass.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Koin as the app starts it: the first commit's modules and the data module. */
fun startAppKoin() = org.koin.core.context.startKoin {
    modules(com.ralvivia.di.appModule, com.ralvivia.di.featureMainModule, com.ralvivia.di.dataModule(RuntimeEnvironment.getApplication()))
}.koin
