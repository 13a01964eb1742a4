/*
 * Runs a suspend action and publishes its string result to shared state. On success it clears the
 * redemption form state, on failure it clears the pending value, and in every case it turns
 * loading off.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardSummary
import java.util.concurrent.CancellationException

class RunActionCoroutine(
    private val action: suspend () -> String,
    private val resultState: MutableState<String?>,
    private val titleState: MutableState<Boolean>,
    private val dateState: MutableState<Boolean>,
    private val classState: MutableState<ArrayList<String>>,
    private val studentState: MutableState<Boolean>,
    private val typeState: MutableState<RewardSummary?>,
    private val ruleState: MutableState<RewardSummary?>,
    private val pendingState: MutableState<String?>,
    private val filterState: MutableState<RewardExchangeEntity?>,
    private val loadingState: MutableState<Boolean>,
) {

    suspend fun run() {
        try {
            try {
                resultState.value = action()
                // Runs only after the action returns; if the reset itself throws, the catch below
                // overwrites the result with the error message.
                resetRedemptionState(titleState, dateState, classState, studentState, typeState, ruleState, pendingState, filterState)
            } catch (cancellation: CancellationException) {
                // Rethrown so that coroutine cancellation still propagates instead of being shown
                // as a failure.
                throw cancellation
            } catch (e: Exception) {
                // The result state also carries the error message.
                resultState.value = e.message ?: "操作失败，请重试"
                pendingState.value = null
            }
        } finally {
            // Placed in finally so loading ends after success, failure or cancellation.
            loadingState.value = false
        }
    }
}
