/*
 * Runs one batch reward exchange as a suspending callable and reports the outcome through
 * caller-owned Compose state. The request id and redemption review state are read into the
 * repository call. Afterwards the error text, review, request id and loading flag are written
 * back. Success goes to the onSuccess callback, and every other ExchangeResult becomes a message.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ExchangeResult
import cloud.renrira.classcheck.data.RewardRedemptionReview
import cloud.renrira.classcheck.data.RewardSummary
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ExchangeRewardsAction(
    private val repository: ClassCheckRepository,
    private val summary: RewardSummary,
    private val classId: String,
    private val studentIds: Set<String>,
    private val quantity: Int,
    private val onSuccess: () -> Unit,
    private val requestId: MutableState<String>,
    private val redemptionReview: MutableState<RewardRedemptionReview?>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            try {
                // The current request id and review are passed as they stand, so a retry after any
                // failure except QuoteChanged reuses both.
                when (repository.exchangeRewards(summary, classId, studentIds, quantity, requestId.value, redemptionReview.value)) {
                    ExchangeResult.Success -> onSuccess()
                    // Clearing the review and issuing a fresh UUID makes the next attempt a new
                    // request that cannot reuse the stale review.
                    ExchangeResult.QuoteChanged -> {
                        errorMessage.value = "奖品、规则、学生或可用数量已变化，整批未兑奖。请返回重新核对。"
                        redemptionReview.value = null
                        requestId.value = UUID.randomUUID().toString()
                    }
                    ExchangeResult.RewardUnavailable -> errorMessage.value = "奖品已删除或不可兑奖。"
                    ExchangeResult.InvalidTarget -> errorMessage.value = "班级或学生已变化、已归档，或数量无效，请重新选择。"
                    ExchangeResult.InsufficientBalance -> errorMessage.value = "部分学生奖励不足，整批未兑奖。请返回调整选择。"
                    ExchangeResult.OutOfStock -> errorMessage.value = "总库存不足，整批未兑奖。请调整人数或数量。"
                }
            } catch (cancellation: CancellationException) {
                // Propagate structured cancellation instead of reporting it as a failure.
                throw cancellation
            } catch (error: Exception) {
                // An exception without a message falls back to a fixed retry hint.
                errorMessage.value = error.message ?: "兑奖失败，未完成的操作可重试。"
            } finally {
                // Runs on every exit, including success, handled errors and rethrown cancellation,
                // so loading is always cleared.
                loading.value = false
            }
        }
}
