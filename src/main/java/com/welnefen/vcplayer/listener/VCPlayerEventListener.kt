/*
 * Joins three listener interfaces into one type, so one implementer can be passed wherever any of
 * them is expected.
 */
package com.welnefen.vcplayer.listener

interface VCPlayerEventListener: PlayerEventListener, AdsEventListener, ViewerEventListener
