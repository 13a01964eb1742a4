/*
 * Pairs a day's start timestamp with that day's records.
 */
package app.ui2

import cloud.renrira.classcheck.data.RecordSummary

data class RecordDayGroup(val dayStart: Long, val records: List<RecordSummary>)
