// Stand-in for ExoPlayer 2's Metadata type (listener signatures only).
package com.google.android.exoplayer2.metadata

class Metadata
