/*
 * Keeps a month count of 1, 3, 6 or 12 in SharedPreferences; confirming a count also clears the
 * needs-confirmation flag.
 */
package cloud.renrira.classcheck.data

import android.content.SharedPreferences

object ArchiveRetentionPreferences {
    const val MONTHS = "archiveAfterMonths"
    const val NEEDS_CONFIRMATION = "archiveRetentionNeedsConfirmation"
    val allowedMonths = setOf(1, 3, 6, 12)

    /**
     * A missing or unlisted stored value, such as 2, reads as 1.
     */
    fun months(prefs: SharedPreferences): Int = prefs.getInt(MONTHS, 1).takeIf { it in allowedMonths } ?: 1

    fun confirm(prefs: SharedPreferences, months: Int) {
        require(months in allowedMonths)
        check(prefs.edit().putInt(MONTHS, months).putBoolean(NEEDS_CONFIRMATION, false).commit()) {
            "无法保存记录保留时长，请重试"
        }
    }
}
