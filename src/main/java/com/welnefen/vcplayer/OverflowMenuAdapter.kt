/*
 * Feeds a RecyclerView with menu rows in two layouts, chosen by each Menu's type: a SELECT row
 * shows an icon, a title and the current selection, and every other type gets a toggle row with a
 * switch. getItemViewType returns the type's ordinal, and both onCreateViewHolder and
 * onBindViewHolder compare against SELECT's ordinal, so the inflated layout and the holder cast
 * always match. A tap passes the Menu to the caller's callback, then redraws all rows so that any
 * changed state shows.
 */
package com.welnefen.vcplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welnefen.vcplayer.model.Menu
import com.welnefen.vcplayer.model.MenuType

internal class OverflowMenuAdapter(
  private val menus: List<Menu>,
  private val onSelectedChange: (menu: Menu) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any type other than SELECT falls to the toggle layout, so a new MenuType without its own
    // branch renders as a toggle row.
    return if (viewType == MenuType.SELECT.ordinal) {
      MenuItemSelectViewHolder(
        LayoutInflater.from(
          parent.context
        ).inflate(R.layout.item_overflow_menu, parent, false)
      )
    } else {
      MenuItemToggleViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_overflow_menu_toggle, parent, false)
      )
    }
  }

  override fun getItemViewType(position: Int) = menus[position].type.ordinal

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (getItemViewType(position) == MenuType.SELECT.ordinal) {
      (holder as MenuItemSelectViewHolder).bind(menus[position])
    } else {
      (holder as MenuItemToggleViewHolder).bind(menus[position])
    }
  }

  override fun getItemCount(): Int {
    return menus.size
  }

  inner class MenuItemSelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: Menu) {
      itemView.findViewById<ImageView>(R.id.vc_menu_icon)
        .setImageDrawable(ContextCompat.getDrawable(itemView.context, item.icon))
      itemView.findViewById<TextView>(R.id.vc_menu_title).text = item.title
      itemView.findViewById<TextView>(R.id.vc_menu_selection).text = item.selectTitle
      itemView.setOnClickListener {
        onSelectedChange.invoke(item)
        // The callback runs first, so any state it changes is already in place when every row is
        // rebound.
        notifyDataSetChanged()
      }

    }
  }

  inner class MenuItemToggleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: Menu) {
      itemView.findViewById<ImageView>(R.id.vc_menu_icon)
        .setImageDrawable(ContextCompat.getDrawable(itemView.context, item.icon))
      itemView.findViewById<TextView>(R.id.vc_menu_title).text = item.title
      // In a toggle row only the switch takes taps, unlike select rows, where the whole row is
      // clickable.
      itemView.findViewById<SwitchCompat>(R.id.vc_menu_toggle).setOnClickListener {
        onSelectedChange.invoke(item)
        notifyDataSetChanged()
      }
    }
  }

}
