/*
 * Turns the app's click and player events into Firebase Analytics events. Both public methods map
 * their arguments to fixed parameter keys and hand them to one private log step. That step drops
 * the whole event when its name is null, leaves out each parameter whose value is null, and sends
 * every value as a string.
 */
package com.ralvivia.data.bugaboo.Analytic

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events; parameters that are null are left out.
 */
class FirebaseAnalytic(context: Context) {
    /**
     * One Firebase Analytics instance for the given context, used for every event.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Logs a content click or view; each key is the argument's name in snake case, so contentCat1
     * goes out as content_cat_1.
     */
    fun clickContent(
        event: String?,
        buttonName: String?,
        cardType: String?,
        cardName: String?,
        contentAction: String?,
        sectionName: String?,
        contentCat1: String?,
        contentCat2: String?,
        contentCat3: String?,
        contentName: String?,
        contentDate: String?,
        contentDuration: String?,
        contentId: String?,
        contentCatName: String?,
        outboundDestination: String?,
        outboundStatus: String?,
        outboundOrigin: String?,
        contentPercent: String?,
        contentSpentDuration: String?,
        contentSpentPercentDuration: String?,
        contentTitle: String?
    ) {
        log(
            event,
            "button_name" to buttonName, "card_type" to cardType, "card_name" to cardName,
            "content_action" to contentAction, "section_name" to sectionName, "content_cat_1" to contentCat1,
            "content_cat_2" to contentCat2, "content_cat_3" to contentCat3, "content_name" to contentName,
            "content_date" to contentDate, "content_duration" to contentDuration, "content_id" to contentId,
            "content_cat_name" to contentCatName, "outbound_destination" to outboundDestination,
            "outbound_status" to outboundStatus, "outbound_origin" to outboundOrigin,
            "content_percent" to contentPercent, "content_spent_duration" to contentSpentDuration,
            "content_spent_percent_duration" to contentSpentPercentDuration, "content_title" to contentTitle
        )
    }

    /**
     * Logs a player event using the same keys as clickContent: entryId goes out as content_id,
     * detail as content_name, playerDuration as content_spent_duration and videoPercentage as
     * content_percent.
     */
    fun playerContent(
        event: String?,
        category1: String?,
        category2: String?,
        category3: String?,
        totalDuration: String?,
        entryId: String?,
        detail: String?,
        contentType: String?,
        playerDuration: String?,
        videoPercentage: String?
    ) {
        log(
            event,
            "content_cat_1" to category1, "content_cat_2" to category2, "content_cat_3" to category3,
            "content_duration" to totalDuration, "content_id" to entryId, "content_name" to detail,
            "content_video_type" to contentType, "content_spent_duration" to playerDuration,
            "content_percent" to videoPercentage
        )
    }

    private fun log(event: String?, vararg params: Pair<String, String?>) {
        event ?: return
        val bundle = Bundle()
        // A null value adds no key at all rather than an empty string; with only buttonName set,
        // the bundle holds a single key, button_name.
        params.forEach { (key, value) -> value?.let { bundle.putString(key, it) } }
        analytics.logEvent(event, bundle)
    }
}
