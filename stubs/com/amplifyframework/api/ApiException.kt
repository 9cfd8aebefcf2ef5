// Stand-in for Amplify's API exception: a request that did not get an answer.
package com.amplifyframework.api

class ApiException(message: String, cause: Throwable? = null) : Exception(message, cause)
