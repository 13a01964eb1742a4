package cloud.renrira.classcheck.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClassCheckDaoTest {
    @Test
    fun writesAClassroomWithStudentsAndARecordAndReadsThemBack() = runBlocking(Dispatchers.IO) {
        val database = ClassCheckDatabase.get(RuntimeEnvironment.getApplication())
        database.clearAllTables()
        val dao = database.dao()
        val classroom = ClassroomEntity("c1", "一班", "2024", "school", null, false, 1L, 1L)
        val students = listOf(
            StudentEntity("s1", "c1", 1, "张三", "cool", false, false, false, createdAt = 1L, updatedAt = 1L),
            StudentEntity("s2", "c1", 2, "李四", "warm", false, false, false, createdAt = 1L, updatedAt = 1L),
        )
        val record = CheckRecordEntity("r1", "c1", "一班", "作业", null, 2L, 2L, false, null)
        dao.insertClassrooms(listOf(classroom))
        dao.insertStudents(students)
        dao.insertRecords(listOf(record))
        dao.insertStates(students.map { StudentCheckStateEntity("st-${it.id}", "r1", it.id, it.number, it.name, true, false, 0, 2L) })

        assertEquals(listOf(classroom), dao.activeClassrooms().first())
        assertEquals(students, dao.studentsForClassroom("c1").first())
        assertEquals(listOf(record), dao.recordsForClassroom("c1").first())
        assertEquals(2, dao.statesForRecord("r1").first().count { it.isCompleted })
    }
}
