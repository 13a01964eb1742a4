/*
 * Packs two unrelated click actions into one zero-argument callback, choosing the action by kind
 * and reusing the same positional slots for different values. The kind 0 constructor stores a
 * student and the form-field states; invoking it toggles the student in a multi-select set, picks
 * the student, or copies the student's fields into editing states. The kind 1 constructor stores a
 * coroutine scope, repository, summary, class id and callback, and reuses selectionMode as a busy
 * flag, so no new task starts while busy is true. Because the slots are loosely typed, invoke
 * recovers each value with a cast that must match the constructor that filled it.
 */
package app.ui2

import androidx.compose.runtime.MutableState

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RewardRedemptionReview
import cloud.renrira.classcheck.data.RewardSummary
import cloud.renrira.classcheck.data.StudentEntity

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 handles a tap on a student; kind 1 starts a reward task in the background
class StudentClickHandler private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val selectionMode: MutableState<*>,
    private val selectedIds: MutableState<*>,
    private val selectedStudent: MutableState<*>,
    private val studentIdState: MutableState<*>,
    private val warmToneState: MutableState<*>,
    private val target: Any?,
    private val numberState: Any?,
    private val nameState: Any?,
    private val fatherPhoneState: Any?,
    private val motherPhoneState: Any?,
    private val otherPhoneState: Any?,
) : () -> Unit {
    /**
     * Kind 0 puts the student in target, and the five name and phone slots hold MutableStates that
     * receive the student's fields when neither multi-select nor flag applies.
     */
    constructor(
        selectionMode: MutableState<*>,
        selectedIds: MutableState<*>,
        selectedStudent: MutableState<*>,
        studentIdState: MutableState<*>,
        warmToneState: MutableState<*>,
        numberState: MutableState<*>,
        nameState: MutableState<*>,
        fatherPhoneState: MutableState<*>,
        motherPhoneState: MutableState<*>,
        otherPhoneState: MutableState<*>,
        student: StudentEntity,
        flag: Boolean,
    ) : this(0, flag, selectionMode, selectedIds, selectedStudent, studentIdState, warmToneState, student,
        numberState, nameState, fatherPhoneState, motherPhoneState, otherPhoneState)

    /**
     * Kind 1 maps its arguments onto the shared slots in order: scope to target, number to
     * numberState, repository to nameState, summary to fatherPhoneState, classId to
     * motherPhoneState and onDone to otherPhoneState.
     */
    constructor(
        flag: Boolean,
        scope: CoroutineScope,
        number: Int?,
        selectionMode: MutableState<*>,
        repository: ClassCheckRepository,
        summary: RewardSummary,
        classId: String,
        selectedIds: MutableState<*>,
        selectedStudent: MutableState<*>,
        studentIdState: MutableState<*>,
        onDone: () -> Unit,
        warmToneState: MutableState<*>,
    ) : this(1, flag, selectionMode, selectedIds, selectedStudent, studentIdState, warmToneState, scope,
        number, repository, summary, classId, onDone)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val student = target as StudentEntity
                when {
                    // Multi-select takes priority over flag. While isSearchActive reports true for
                    // selectionMode, a tap toggles membership, so {a, b} tapped on b becomes {a},
                    // and tapped on c becomes {a, b, c}.
                    isSearchActive(selectionMode as MutableState<Boolean>) -> {
                        val set = selectedIds as MutableState<Set<String>>
                        set.value = if (set.value.contains(student.id)) set.value - student.id else set.value + student.id
                    }
                    else -> when {
                        // Outside multi-select, flag true only records the student as selected.
                        // Flag false loads every field into the edit states, converting number to
                        // text and setting warmToneState true only when genderTone is exactly
                        // "warm".
                        flag -> { (selectedStudent as MutableState<StudentEntity?>).value = student }
                        else -> {
                            (studentIdState as MutableState<String?>).value = student.id
                            (warmToneState as MutableState<Boolean?>).value = student.genderTone == "warm"
                            (numberState as MutableState<String?>).value = student.number.toString()
                            (nameState as MutableState<String?>).value = student.name
                            (fatherPhoneState as MutableState<String?>).value = student.fatherPhone
                            (motherPhoneState as MutableState<String?>).value = student.motherPhone
                            (otherPhoneState as MutableState<String?>).value = student.otherPhone
                        }
                    }
                }
            }
            else -> {
                val scope = target as CoroutineScope
                val number = numberState as Int?
                val repository = nameState as ClassCheckRepository
                val summary = fatherPhoneState as RewardSummary
                val classId = motherPhoneState as String
                val onDone = otherPhoneState as () -> Unit
                val busy = selectionMode as MutableState<Boolean>
                when {
                    // Flag false starts the review step. Busy is set before launching, so a second
                    // tap before the coroutine runs does nothing, and the launched task receives
                    // busy together with the list, review and text states.
                    flag.not() && busy.value.not() -> {
                        busy.value = true
                        scope.launch {
                            ClassCheckActionCoroutine(repository).prepareRedemptionReview(summary, classId, number, selectedIds as MutableState<ArrayList<String>>, selectedStudent as MutableState<RewardRedemptionReview?>, studentIdState as MutableState<String?>, busy)
                        }
                    }
                    else -> when {
                        // This branch is reached when flag is true or busy is true. Busy is
                        // checked again, so only flag true with an idle handler continues.
                        busy.value.not() -> {
                            // The selected id list is copied into a set, which drops duplicate
                            // ids, and that copy is what the exchange task receives.
                            val set = (selectedIds as MutableState<ArrayList<String>>).value.toSet()
                            when {
                                // A null number starts nothing and leaves busy untouched, so the
                                // exchange runs only once a number has been supplied.
                                number != null -> {
                                    val intValue = number
                                    busy.value = true
                                    // Here warmToneState is cast to a String state, unlike the
                                    // Boolean state kind 0 writes, so each caller must pass a
                                    // state of the type its kind expects.
                                    scope.launch(block = ExchangeRewardsAction(repository, summary, classId, set, intValue, onDone, warmToneState as MutableState<String>, selectedStudent as MutableState<RewardRedemptionReview?>, studentIdState as MutableState<String?>, busy))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
