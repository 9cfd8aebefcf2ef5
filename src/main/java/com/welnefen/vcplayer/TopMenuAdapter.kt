/*
 * Shows menu entries as icon-only RecyclerView items, one for each Menu in the given list, in list
 * order. The title is set only as the content description, and a tap hands the Menu to the
 * callback and then rebinds every item.
 */
package com.welnefen.vcplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welnefen.vcplayer.model.Menu

internal class TopMenuAdapter(
  private val list: List<Menu>,
  private val onSelectedChange: (menu: Menu) -> Unit
) : RecyclerView.Adapter<TopMenuAdapter.MenuViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
    return MenuViewHolder(
      LayoutInflater.from(
        parent.context
      ).inflate(R.layout.item_menu, parent, false)
    )
  }

  override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
    holder.bind(list[position])
  }

  override fun getItemCount(): Int {
    return list.size
  }

  inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: Menu) {
      itemView.findViewById<ImageView>(R.id.vc_menu_icon)
        .setImageDrawable(ContextCompat.getDrawable(itemView.context, item.icon))
      // With no visible text, this is the label that screen readers announce for the icon.
      itemView.contentDescription = item.title
      itemView.setOnClickListener {
        onSelectedChange.invoke(item)
        notifyDataSetChanged()
      }
    }
  }
}
