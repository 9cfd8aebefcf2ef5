// Stand-in for androidx.recyclerview: a LinearLayout that creates and binds one view per adapter
// item (no recycling, no scrolling), laid out in the LinearLayoutManager's orientation.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var layoutManager: LayoutManager? = null
        set(value) {
            field = value
            orientation = (value as? LinearLayoutManager)?.orientation ?: VERTICAL
        }

    var adapter: Adapter<*>? = null
        set(value) {
            field?.attachedTo = null
            field = value
            value?.attachedTo = this
            rebuild()
        }

    /**
     * Unlike androidx, which binds items lazily during layout, this recreates and binds every item
     * view at once, synchronously, on adapter set and notifyDataSetChanged.
     */
    internal fun rebuild() {
        removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val items = adapter as? Adapter<ViewHolder> ?: return
        for (position in 0 until items.getItemCount()) {
            val holder = items.onCreateViewHolder(this, items.getItemViewType(position))
            items.onBindViewHolder(holder, position)
            addView(holder.itemView)
        }
    }

    abstract class ViewHolder(val itemView: View)

    abstract class LayoutManager

    abstract class Adapter<VH : ViewHolder> {
        internal var attachedTo: RecyclerView? = null

        abstract fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getItemCount(): Int
        open fun getItemViewType(position: Int) = 0

        fun notifyDataSetChanged() {
            attachedTo?.rebuild()
        }
    }
}

/**
 * reverseLayout is ignored here, unlike androidx.
 */
open class LinearLayoutManager @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    val orientation: Int = VERTICAL,
    @Suppress("UNUSED_PARAMETER") reverseLayout: Boolean = false,
) : RecyclerView.LayoutManager() {
    companion object {
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL
    }
}
