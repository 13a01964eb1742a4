/*
 * Saves a reward draft through the repository using the current values of the UI state holders,
 * then runs the success callbacks. Errors become a message in errorMessage, cancellation is passed
 * on, and savingState is cleared on every exit path, so the caller is expected to set it to true
 * before invoking.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardSummary
import java.util.concurrent.CancellationException

class SaveRewardDraftCoroutine(private val repository: ClassCheckRepository, private val summary: RewardSummary?, private val remark: String, private val stars: Int?, private val draftId: Long?, private val onSaved: () -> Unit, private val onDone: () -> Unit, private val titleState: MutableState<String>, private val remarkState: MutableState<String>, private val isFinalState: MutableState<Boolean>, private val ruleState: State<RewardExchangeRuleEntity?>, private val errorMessage: MutableState<String?>, private val savingState: MutableState<Boolean>) {

  suspend operator fun invoke() {
    try {
      val redemptionContent = titleState.value
      val celebrationMessage = remarkState.value
      // A null stars throws NullPointerException here, which the generic catch below turns into
      // the fallback message when it has none.
      val finalStars = stars!!
      val now = isFinalState.value
      val rule = ruleState.value
      repository.saveRewardDraft(summary, remark, redemptionContent, celebrationMessage, finalStars, draftId, now, rule)
      // onSaved and then onDone run only after saveRewardDraft returns without throwing.
      onSaved()
      onDone()
    } catch (err: CancellationException) {
      throw err
    } catch (e: Exception) {
      errorMessage.value = e.message ?: "保存失败，请重试"
    } finally {
      // Runs after success, failure and cancellation alike, so the saving flag never stays on.
      savingState.value = false
    }
  }
}
