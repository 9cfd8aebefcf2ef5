// Stand-in for appcompat's SwitchCompat: the framework's Switch, inflatable from layouts.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * A framework Switch here; appcompat's SwitchCompat extends CompoundButton and draws its own
 * track.
 */
open class SwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Switch(context, attrs)
