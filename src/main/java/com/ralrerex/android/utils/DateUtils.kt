/*
 * Turns server timestamps into java.util.Date values. Each public parser first rewrites the string
 * as wall-clock time in the device's zone, using threetenbp, and then parses that with
 * SimpleDateFormat. parseDate takes ISO-like UTC strings and parseDateC takes space-separated
 * strings read as UTC+6.
 */
package com.ralrerex.android.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class DateUtils {
    companion object {
        @Throws(ParseException::class)
        fun parseDate(dateString: String): Date? {
            val inFormat = convertDate(dateString)
            // Z also reads the offset the formatter wrote, so the Date keeps the original instant.
            // A "" from convertDate makes parse throw ParseException.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(inFormat)
        }

        // Reinterprets the UTC timestamp in the device's time zone; returns "" if it can't be parsed
        private fun convertDate(aDate: String): String {
            return try {
                val inFormat = "yyyy-MM-dd'T'HH:mm:ssZ"
                val formatter = DateTimeFormatter.ofPattern(inFormat, Locale.getDefault())
                // LocalDateTime reads the offset text but drops it, so the next step treats the
                // wall-clock time as UTC whatever offset was given.
                val ldt = LocalDateTime.parse(aDate, formatter)
                // For example, "2020-01-01T10:00:00+0000" on a +0200 device becomes
                // "2020-01-01T12:00:00+0200".
                ldt.atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.systemDefault())
                    .format(formatter)
            } catch (e: Exception) {
                ""
            }
        }

        @Throws(ParseException::class)
        fun parseDateC(dateString: String): Date? {
            val inFormat = convertDateC(dateString)
            // This pattern has no offset, so the converted wall-clock time is read in the default
            // zone.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(inFormat)
        }

        // Reinterprets a UTC+6 timestamp in the device's time zone; returns "" if it can't be parsed
        private fun convertDateC(aDate: String): String {
            return try {
                val inFormat = "yyyy-MM-dd HH:mm:ss"
                val formatter = DateTimeFormatter.ofPattern(inFormat, Locale.getDefault())
                val ldt = LocalDateTime.parse(aDate, formatter)
                // For example, "2020-01-01 12:00:00" on a UTC device becomes "2020-01-01
                // 06:00:00".
                ldt.atOffset(ZoneOffset.ofHours(6))
                    .atZoneSameInstant(ZoneId.systemDefault())
                    .format(formatter)
            } catch (e: Exception) {
                ""
            }
        }
    }
}
