/*
 * Formats timestamps given in epoch seconds (each is multiplied by 1000 before use). Most methods
 * produce Thai-locale text with the year moved to the Buddhist era by adding 543, or 43 for a
 * two-digit year. longDateToFormatEN produces English text that keeps the Gregorian year. Other
 * methods count the days to a timestamp and turn a "d M yyyy" string or a seconds string into Thai
 * date or HH:mm text. Each method builds its own SimpleDateFormat, so no state is shared and calls
 * can come in any order.
 */
package com.ralvivia.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {

    const val PATTERN_DD_MMM_YYYY = "dd MMM yyyy"
    const val PATTERN_DD = "dd"
    const val PATTERN_HH_MM = "HH:mm"
    const val PATTERN_EEEE = "EEEE"
    const val PATTERN_MMMM = "MMMM"
    const val PATTERN_FULL_DATE = "วันที่ dd/MM/yyyy ณ เวลา HH:mm นาที"
    const val PATTERN_PARTY_VOTE = "คะแนนอย่างไม่เป็นทางการ ณ เวลา HH:mm น."
    const val PATTERN_CANDIDATE = "ข้อมูลคะแนนวันที่ dd/MM/yy ณ เวลา HH:mm นาที"
    const val GA_CONTENT_DATE_FORMAT = "MM/dd/yyyy"

    /**
     * Returns "" for a null or zero timestamp. If the pattern ends in yyyy, the last four
     * characters are swapped for the Gregorian year plus 543, so 2022 becomes 2565.
     */
    fun getDateFormat(timestamp: Long?, format: String): String {
        if (timestamp == null || timestamp == 0L) return ""

        val locale = Locale("th", "TH")
        var formatDate = SimpleDateFormat(format, locale).apply { calendar = GregorianCalendar() }
            .format(timestamp * 1000)

        // This counts on the output's last four characters being the year, which holds only when
        // yyyy prints exactly four digits.
        if (format.endsWith("yyyy")) {
            val year = SimpleDateFormat("yyyy", locale).apply { calendar = GregorianCalendar() }
                .format(timestamp * 1000)
            formatDate = formatDate.substring(0, formatDate.length - 4) +
                (year.toInt() + 543)
        }
        return formatDate
    }

    /**
     * A standalone yy or yyyy field becomes a quoted literal, so SimpleDateFormat prints the
     * shifted year as plain text. Any other pattern is formatted unchanged in the Thai locale.
     */
    fun timestampToDateFormatTH(timestamp: Long, format: String): String {
        val formatDate = Date(timestamp * 1000)
        val calendar = GregorianCalendar()
        calendar.time = formatDate
        val locale = Locale("th", "TH")
        val thaiFormat = SimpleDateFormat(format, locale)
        thaiFormat.calendar = calendar

        // The two-digit check runs first; a pattern holding "yy" as a separate word gets that
        // field replaced, where it stands, by yy plus 43 as quoted text.
        return if (format.contains("\\b(yy)\\b".toRegex())) {
            val year = SimpleDateFormat("yy", locale).apply { this.calendar = GregorianCalendar() }.format(formatDate)
            thaiFormat.applyPattern(format.replace("\\b(yy)\\b".toRegex(), "'${year?.toInt()?.plus(43)}'"))
            thaiFormat.format(formatDate)
        } else if (format.contains("\\b(yyyy)\\b".toRegex())) {
            val year = SimpleDateFormat("yyyy", locale).apply { this.calendar = GregorianCalendar() }.format(formatDate)
            // For example, a formatted 2022 turns into '2565' inside the pattern.
            thaiFormat.applyPattern(format.replace("\\b(yyyy)\\b".toRegex(), "'${year?.toInt()?.plus(543)}'"))
            thaiFormat.format(formatDate)
        } else {
            SimpleDateFormat(format, locale).format(formatDate)
        }
    }

    /**
     * Keeps the Gregorian year. Standalone yy or yyyy fields are wrapped in braces, which
     * SimpleDateFormat copies as literal characters, and the braces are stripped from the result
     * afterwards.
     */
    fun longDateToFormatEN(longDate: Long, format: String): String {
        val epoch = Date(longDate * 1000)
        val enLocale = Locale("en", "EN")
        // The deprecated getters and constructor both use year minus 1900 and a zero-based month,
        // so this rebuilds the same local date and time.
        val date = Date(epoch.year, epoch.month, epoch.date, epoch.hours, epoch.minutes, epoch.seconds)
        val bracedFormat = format
            .replace("\\byy\\b".toRegex(), "{yy}")
            .replace("\\byyyy\\b".toRegex(), "{yyyy}")
        val calendar = GregorianCalendar()
        val enFormat = SimpleDateFormat(bracedFormat, enLocale)
        enFormat.calendar = calendar
        calendar.time = date
        // For example, "{2022}" becomes "2022".
        return enFormat.format(date).replace("\\{(\\d+)}".toRegex(), "$1")
    }

    /**
     * @param timestamp The [timestamp] timestamp
     * @return The days between today's date with timestamp
     */
    fun timestampBetweenCurrentDate(timestamp: Long): Int {
        // Negative for past timestamps. convert truncates toward zero, so 36 hours ahead gives 1
        // and 36 hours behind gives -1.
        val diff = Date(timestamp * 1000).time - Date().time
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
    }

    /**
     * @param date The [dd MM yyyy] String date like 21 2 2022
     * @return The date like วันที่ 21 ก.พ. 2022
     */
    fun dateToThaiFormat(date: String): String {
        // Expects three space-separated integers: day, month from 1 to 12, and year. The year is
        // printed as given, with no era shift.
        val items = date.split(" ")
        val day = items[0].toInt()
        val month = items[1].toInt()
        val year = items[2].toInt()

        val thaiMonth = arrayOf(
            "ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.",
            "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."
        )

        // "21 2 2022" takes index 1, ก.พ.
        return "วันที่ $day ${thaiMonth[month - 1]} $year"
    }

    /**
     * @param timestamp The [timestamp] timestamp
     * @return The time in HH:mm format like 08:00
     */
    fun timeToThaiFormat(timestamp: String): String {
        // Always uses GMT+7, whatever the device zone. For example, 01:05 UTC gives 08:05.
        val sdf = SimpleDateFormat("HH mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT+0700")
        val time = sdf.format(timestamp.toLong().times(1000)).split(" ")
        val h = time[0].toInt()
        val m = time[1].toInt()

        return "${if (h < 10) "0$h" else "$h"}:${if (m < 10) "0$m" else "$m"}"
    }
}
