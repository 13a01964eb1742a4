/*
 * A RecordRequest whose value and classroomId may both be null.
 */
package app.ui2

data class Mood(override val recordId: String, override val classroomId: String?, val value: String?) : RecordRequest
