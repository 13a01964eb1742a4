/*
 * Pairs a day's start timestamp with that day's records, of any element type.
 */
package app.ui2

private data class RecordDayGroup(val dayStart: Long, val records: List<*>)
