/*
 * Exercises the repository and its DAO against the app database under Robolectric. Each test
 * builds a classroom through the shared helper, writes through the repository, and then checks the
 * first value its flows emit. The tests cover DAO round trips, refused duplicate student numbers,
 * batch marking with reset, archiving of old records into totals, and reward exchange. Because
 * every flow is read with first() after the suspend writes return, each assertion sees the state
 * those writes left.
 */
package cloud.renrira.classcheck.data

import java.util.Calendar
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassCheckRepositoryTest : DataTest() {
    @Test
    fun daoWritesAClassroomWithStudentsAndARecordThatItsFlowsReadBack() = io {
        val dao = database.dao()
        // assertEquals compares these instances with what the reads return, so every value written
        // here must come back equal.
        val classroom = ClassroomEntity("c1", "一班", "2024", "school", null, false, 1L, 1L)
        val student = StudentEntity("s1", "c1", 1, "张三", "cool", false, false, false, createdAt = 1L, updatedAt = 1L)
        val record = CheckRecordEntity("r1", "c1", "一班", "作业", null, 2L, 2L, false, null)
        dao.insertClassrooms(listOf(classroom))
        dao.insertStudents(listOf(student))
        dao.insertRecords(listOf(record))
        assertEquals(listOf(classroom), dao.activeClassrooms().first())
        assertEquals(listOf(student), dao.studentsForClassroom("c1").first())
        assertEquals(listOf(record), dao.recordsForClassroom("c1").first())
    }

    @Test
    fun aStudentNumberAlreadyUsedInTheClassIsRefused() = io {
        val classroom = classroomWith("张三", "李四")
        // assertThrows takes a plain lambda, so the suspend call runs in a nested io whose
        // runBlocking rethrows the repository's exception.
        assertThrows(IllegalStateException::class.java) {
            // Number 2 is already held by 李四, because classroomWith numbers students from 1 in
            // argument order.
            io { repository.addStudent(classroom.id, 2, "王五", "warm", "", "", "") }
        }
        // The refused add must leave the class untouched, still listed in number order.
        assertEquals(listOf("张三", "李四"), repository.studentsForClassroom(classroom.id).first().map { it.name })
    }

    @Test
    fun batchActionsMarkEachStudentUpToTheLimitAndResetClearsThem() = io {
        val classroom = classroomWith("张三", "李四")
        // The destructuring relies on that order, so first is 张三 and second is 李四.
        val (first, second) = repository.studentsForClassroom(classroom.id).first()
        val recordId = repository.createRecord(classroom, "作业", listOf(first, second), System.currentTimeMillis())
        // The lambda receives the current state and returns a copy, which is stored as the new
        // state.
        repository.updateStudentState(recordId, first.id) { copy(flowerCount = 2, isCompleted = true) }
        // 张三 is already at the limit of two flowers and completed, so only 李四 is marked and kept for undo.
        val before = repository.applyBatchStudentAction(recordId, "Flower", true, 2, false, 1)
        // Only students who were actually changed are returned, holding their state from before
        // the action.
        assertEquals(listOf(second.id), before.map { it.studentId })
        val marked = repository.statesForRecord(recordId).first()
        // A flower with flowersComplete completes the student it is given to.
        assertEquals(listOf(2, 1), marked.map { it.flowerCount })
        assertEquals(listOf(true, true), marked.map { it.isCompleted })
        // Both students are now completed, so the record's single summary counts no one missing.
        assertEquals(0, repository.recentRecords().first().single().missing)

        assertTrue(repository.resetRecord(recordId))
        // Reset clears completion, stars and flowers on every state of the record.
        assertTrue(repository.statesForRecord(recordId).first().none { it.isCompleted || it.starCount > 0 || it.flowerCount > 0 })
    }

    @Test
    fun recordsOlderThanTheRetentionAreArchivedIntoDailyTotals() = io {
        val classroom = classroomWith("张三")
        val students = repository.studentsForClassroom(classroom.id).first()
        // The offset uses the local calendar, so a retention of 1 must separate this record from
        // the one stamped now.
        val twoMonthsAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.timeInMillis
        val old = repository.createRecord(classroom, "旧作业", students, twoMonthsAgo)
        val recent = repository.createRecord(classroom, "新作业", students, System.currentTimeMillis())
        repository.updateStudentState(old, students[0].id) { copy(isCompleted = true, starCount = 1) }

        repository.archiveRecordsOlderThan(1)

        assertEquals(listOf(recent), repository.recentRecords().first().map { it.id })
        val archived = repository.archivedRecords().first().single()
        // Missing and excellent are turned into strings so all three values can be checked in one
        // list; a completed student with one star counts as excellent.
        assertEquals(listOf(old, "0", "1"), listOf(archived.id, archived.missing.toString(), archived.excellent.toString()))
        // Archiving also deletes the per-student states of the old record.
        assertTrue(repository.statesForRecord(old).first().isEmpty())
        // The archived marks still count in the student's totals, beside the recent record.
        val summary = repository.studentsForClassroomSummary(classroom.id).first().single()
        // Completed and excellent come from the archived record; missing comes from the recent
        // record, where 张三 was never marked.
        assertEquals(listOf(1, 1, 1), listOf(summary.completedCount, summary.missingCount, summary.excellentCount))
    }

    @Test
    fun rewardsAreExchangedAgainstTheBalanceAndARequestIsAppliedOnce() = io {
        val classroom = classroomWith("张三", "李四")
        val (rich, poor) = repository.studentsForClassroom(classroom.id).first()
        val recordId = repository.createRecord(classroom, "作业", listOf(rich, poor), System.currentTimeMillis())
        repository.updateStudentState(recordId, rich.id) { copy(starCount = 3) }
        repository.saveRewardDraft(null, "reward-1", "铅笔", "star", 2, 10L, false, null)
        val reward = repository.rewards().first().single()

        // 李四 holds no stars, so preparing a review throws, while exchangeRewards below reports
        // InsufficientBalance as a result instead.
        assertThrows(IllegalStateException::class.java) {
            io { repository.prepareRedemptionReview(reward, classroom.id, setOf(poor.id), 1) }
        }
        assertEquals(ExchangeResult.InsufficientBalance, repository.exchangeRewards(reward, classroom.id, setOf(poor.id), 1, "req-0", null))

        val review = repository.prepareRedemptionReview(reward, classroom.id, setOf(rich.id), 1)
        // Sending the same request id twice succeeds both times, yet only one exchange is stored
        // and stock and balance drop only once.
        repeat(2) {
            assertEquals(ExchangeResult.Success, repository.exchangeRewards(reward, classroom.id, setOf(rich.id), 1, "req-1", review))
        }
        assertEquals(1, repository.rewardExchanges().first().size)
        assertEquals(9, repository.rewards().first().single().stock)
        // 3 stars minus a cost of 2 for one reward leaves 1.
        assertEquals(1, repository.rewardBalances(classroom.id).first().first { it.studentId == rich.id }.stars)
    }
}
