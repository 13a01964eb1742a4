/*
 * Holds two optional Long bounds: start inclusive, end exclusive.
 */
package app.ui2

data class RecordDateBounds(val startInclusive: Long?, val endExclusive: Long?)
