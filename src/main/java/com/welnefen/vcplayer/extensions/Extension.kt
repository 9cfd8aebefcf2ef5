package com.welnefen.vcplayer.extensions

import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import androidx.core.net.toUri
import com.welnefen.vcplayer.VCSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaItem.AdsConfiguration
import com.google.android.exoplayer2.MediaMetadata
import kotlin.math.ln
import kotlin.math.pow

// convert a VCSource to a MediaItem

/**
 * Extension function to convert [VCSource] to [MediaItem].
 */
fun VCSource.toMediaItem(): MediaItem {

    val adTag = if(adTagUrl != null) {
        // Only non-null tags build an ads configuration, so a source without a tag plays with no
        // ads attached.
        AdsConfiguration.Builder(adTagUrl.toUri()).build()
    } else {
        null
    }

    val mediaSource = MediaItem.Builder()
        .setUri(url)
        .setAdsConfiguration(adTag)

    // Metadata is only set when present; otherwise the item keeps the builder's default empty
    // metadata.
    metadata?.let { meta ->
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(meta.title)
            .setArtist(meta.artist)
            .setDescription(meta.description)
            .build()

        mediaSource.setMediaMetadata(mediaMetadata)
    }

    return mediaSource.build()

}

/**
 * Extension function to convert a list of [VCSource] to a list of [MediaItem].
 */
fun List<VCSource>.toMediaItems(): List<MediaItem> {
    return map { it.toMediaItem() }
}

/**
 * Extension function to convert a count to a shortened view format.
 */
fun TextView.toShortView(count: Int): String {

    return if (count < 1000) {
        count.toString()
    } else {
        // Picks the suffix from the number of whole thousands: 1500 gives exp 1 and "1.5 k",
        // 2500000 gives exp 2 and "2.5 M". Counts below 1000 never reach here, so exp is at least
        // 1 and exp - 1 never goes negative.
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()

        String.format(
            "%.1f %c",
            count.toDouble() / 1000.0.pow(exp.toDouble()),
            "kMGTPE"[exp - 1]
        )

    }
}

/**
 * Extension function to convert dp to pixels.
 */
fun Int.dpToPx(): Int {
    // Uses the system display metrics rather than a view's context, so the result follows the
    // device density. The fraction is truncated, not rounded.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
