/*
 * Runs the suspend side of several class-check screen actions against ClassCheckRepository and
 * writes the outcomes into Compose MutableState holders the caller passes in. Each method calls
 * one repository operation, then either updates success state or invokes callbacks. On failure it
 * stores a message in an error state instead. Coroutine cancellation is rethrown before the
 * generic Exception handler, so it never shows as an error. Every method clears its pending flag
 * in finally, so the flag drops whether the call succeeds, fails or is cancelled.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardRedemptionReview
import cloud.renrira.classcheck.data.RewardSummary
import cloud.renrira.classcheck.data.StudentEntity
import cloud.renrira.classcheck.data.parseReplacementQuantity
import java.util.concurrent.CancellationException

/**
 * Keeps no state besides the repository; all UI state arrives as parameters on each call.
 */
class ClassCheckActionCoroutine(
    private val repository: ClassCheckRepository
) {
    suspend fun deleteStudents(
        classEntity: ClassroomEntity,
        selectedStudents: List<StudentEntity>,
        context: Context,
        confirmDeleteStudents: MutableState<List<StudentEntity>?>,
        resetStudentSelectionAfterDelete: MutableState<Set<String>>,
        studentSelectionActive: MutableState<Boolean>,
        studentActionError: MutableState<String?>,
        studentActionPending: MutableState<Boolean>
    ) {
        try {
            // Selected students are reduced to a set of ids, so a student listed twice is sent
            // once; the count the repository returns is what the toast reports.
            val deleted = repository.deleteStudents(classEntity.id, selectedStudents.map { it.id }.toSet())
            // These resets run only after the delete returns, so on failure the confirmation state
            // and selection stay in place for a retry.
            confirmDeleteStudents.value = null
            resetStudentSelectionAfterDelete.value = emptySet()
            studentSelectionActive.value = false
            Toast.makeText(context, "已删除 $deleted 名学生", Toast.LENGTH_SHORT).show()
        } catch (cancelError: CancellationException) {
            throw cancelError
        } catch (error: Exception) {
            // The fallback text is used only when the exception carries no message.
            studentActionError.value = error.message ?: "删除失败，请稍后重试"
        } finally {
            studentActionPending.value = false
        }
    }

    suspend fun saveStudentNote(
        studentId: String,
        classId: String,
        title: String,
        body: String,
        onDiscardDraft: () -> Unit,
        onDone: () -> Unit,
        studentNoteError: MutableState<String?>,
        studentNotePending: MutableState<Boolean>
    ) {
        try {
            repository.updateRecordNote(
                studentId,
                classId,
                title,
                body
            )
            // The draft is discarded only after the repository write returns, so a failed save
            // keeps it.
            onDiscardDraft()
            onDone()
        } catch (cancelError: CancellationException) {
            throw cancelError
        } catch (error: Exception) {
            // Only state and argument exceptions with a non-blank message show their own text; an
            // IllegalArgumentException whose message is blank, or any other exception type, gets
            // the generic text.
            studentNoteError.value = when (error) {
                is IllegalStateException, is IllegalArgumentException -> error.message?.takeIf(String::isNotBlank)
                    ?: "备注保存失败，请重试"
                else -> "备注保存失败，请重试"
            }
        } finally {
            studentNotePending.value = false
        }
    }

    suspend fun saveReplacementRule(
        classId: String,
        onDone: () -> Unit,
        selectedCurrentRule: MutableState<RewardExchangeRuleEntity?>,
        enabled: MutableState<Boolean>,
        lowEvenQuantityInput: MutableState<String>,
        highEvenQuantityInput: MutableState<String>,
        rewardError: MutableState<String?>,
        rewardActionPending: MutableState<Boolean>
    ) {
        try {
            // Quantity inputs are parsed from the raw text fields before saving
            repository.saveReplacementRule(
                classId,
                selectedCurrentRule.value,
                enabled.value,
                parseReplacementQuantity(lowEvenQuantityInput.value),
                parseReplacementQuantity(highEvenQuantityInput.value)
            )
            onDone()
        } catch (cancelError: CancellationException) {
            throw cancelError
        } catch (error: Exception) {
            rewardError.value = error.message ?: "规则保存失败，请重试"
        } finally {
            rewardActionPending.value = false
        }
    }

    suspend fun prepareRedemptionReview(
        summary: RewardSummary,
        searchQuery: String,
        quantityRequested: Int?,
        selectedStudentIds: MutableState<ArrayList<String>>,
        redemptionReview: MutableState<RewardRedemptionReview?>,
        rewardError: MutableState<String?>,
        rewardActionPending: MutableState<Boolean>
    ) {
        try {
            // A null quantity is sent as 0, and the selected ids become a set, e.g. [a, a, b]
            // becomes {a, b}.
            redemptionReview.value = repository.prepareRedemptionReview(
                summary,
                searchQuery,
                selectedStudentIds.value.toSet(),
                quantityRequested ?: 0
            )
            // Any earlier error is cleared only on success; a failure leaves redemptionReview
            // holding its previous value.
            rewardError.value = null
        } catch (cancelError: CancellationException) {
            throw cancelError
        } catch (error: Exception) {
            rewardError.value = error.message ?: "核对失败，请重试"
        } finally {
            rewardActionPending.value = false
        }
    }
}
