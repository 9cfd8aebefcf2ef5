/*
 * Contract for analytic data, exposed as a string-to-string map in the same shape as DataSource.
 */
package com.welnefen.vcplayer.plugin.analytic

interface AnalyticDataSource {
    val data: HashMap<String, String>
}
