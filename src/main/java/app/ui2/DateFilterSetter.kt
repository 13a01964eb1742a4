package app.ui2

import androidx.compose.runtime.MutableState

internal class DateFilterSetter(
    private val variant: Int,
    private val target: MutableState<Long>,
    private val limit: MutableState<Long>,
) : (Any?) -> Unit {
    /**
     * value must be a Number. Variant 0 sets the start, any other the end, keeping start ≤ end.
     */
    override fun invoke(value: Any?) {
        val updated = (value as Number).toLong()
        target.value = updated
        if (variant == 0) {
            // A start after the end moves the end along
            val end = limit.value
            if (updated > end) {
                limit.value = updated
                return
            }
            return
        }
        // An end before the start moves the start along
        val start = limit.value
        if (updated < start) {
            limit.value = updated
            return
        }
    }
}
