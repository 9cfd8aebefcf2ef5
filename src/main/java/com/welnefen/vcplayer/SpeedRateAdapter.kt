/*
 * Lists playback speed choices in a RecyclerView, shading and checking the row whose value equals
 * the speed rate given at construction. Tapping a row hands its value to the callback and then
 * rebinds all rows.
 */
package com.welnefen.vcplayer

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welnefen.vcplayer.model.SpeedRate

internal class SpeedRateAdapter(
  private val list: List<SpeedRate>,
  private val currentSpeedRate: Float,
  private val onSelectedChange: (value: Float) -> Unit
) : RecyclerView.Adapter<SpeedRateAdapter.PlaybackSpeedRateViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaybackSpeedRateViewHolder {
    return PlaybackSpeedRateViewHolder(
      LayoutInflater.from(
        parent.context
      ).inflate(R.layout.item_playback_speed_rate, parent, false)
    )
  }

  override fun onBindViewHolder(holder: PlaybackSpeedRateViewHolder, position: Int) {
    holder.bind(list[position])
  }

  override fun getItemCount(): Int {
    return list.size
  }

  inner class PlaybackSpeedRateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: SpeedRate) {
      itemView.setOnClickListener {
        onSelectedChange.invoke(item.value)
        // Rows rebind against the constructor's currentSpeedRate, which this adapter never
        // changes.
        notifyDataSetChanged()
      }
      itemView.findViewById<TextView>(R.id.speed_rate_text).text = item.label
      // Exact float equality, so the given rate must equal an item's value exactly; for example,
      // 1.0f matches only an item of 1.0f.
      val isSelected = currentSpeedRate == item.value
      val color = if (isSelected) {
        // The selected row gets a translucent dark shade, and other rows stay fully transparent.
        Color.parseColor("#30000000")
      } else Color.parseColor("#00000000")
      itemView.setBackgroundColor(color)
      itemView.findViewById<View>(R.id.check_image).isSelected = isSelected

    }
  }

}
