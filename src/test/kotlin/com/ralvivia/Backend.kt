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

/** A GraphQL root field's answer for the given arguments. */
fun answer(field: String, args: String, data: String) = """"$field": [{"args": $args, "data": $data}]"""
