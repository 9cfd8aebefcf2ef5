// Stand-in for ExoPlayer 2's text cue types (listener signatures only; no captions are rendered).
package com.google.android.exoplayer2.text

class Cue(val text: CharSequence?)

class CueGroup(val cues: List<Cue>)
