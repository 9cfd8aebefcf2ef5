package com.ralvivia.module.utils

import android.content.Context

/**
 * Holds the application context for code that has no other way to reach it, such as PrefUtility.
 */
class Contextor private constructor() {
    /**
     * Holds the application context only, so no activity is kept alive by this singleton.
     */
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Throws IllegalStateException if called before init.
     */
    fun getContext(): Context = checkNotNull(context) { "Contextor.init has not been called" }

    companion object {
        private val instance = Contextor()

        @JvmStatic
        fun getInstance() = instance
    }
}
