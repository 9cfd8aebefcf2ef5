// Stand-in for material's bottom sheet: a Dialog whose window sits at the bottom of the screen at
// full width, and a behaviour that keeps the sheet's state (STATE_EXPANDED shows all its content).
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

class BottomSheetBehavior {
    var state = STATE_COLLAPSED

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
    }
}

class BottomSheetDialog(context: Context) : Dialog(context) {
    val behavior = BottomSheetBehavior()

    override fun show() {
        super.show()
        window?.setGravity(Gravity.BOTTOM)
        // Collapsed gives half the screen, not material's peek height.
        val height = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) ViewGroup.LayoutParams.WRAP_CONTENT
        else context.resources.displayMetrics.heightPixels / 2
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}
