/*
 * Empty marker type that plugin configurations implement so that config can accept them.
 */
package com.welnefen.vcplayer.plugin

interface VCPluginConfig {}
