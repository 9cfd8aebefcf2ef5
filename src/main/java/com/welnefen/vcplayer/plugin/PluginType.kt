/*
 * Categories a plugin reports through its pluginType property, each constant passing its own name
 * as the string argument.
 */
package com.welnefen.vcplayer.plugin

enum class PluginType(name: String) {
    ADS("ADS"),
    ANALYTIC("ANALYTIC"),
    VIEWER("VIEWER"),
    CAPTURE("CAPTURE"),
    FEEDBACK("FEEDBACK"),
    TROUBLESHOOT("TROUBLESHOOT"),
    SUBTITLES("SUBTITLES"),
    OTHER("OTHER")
}
