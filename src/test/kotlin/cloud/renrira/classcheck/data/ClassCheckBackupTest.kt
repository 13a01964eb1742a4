/*
 * Checks ClassCheckBackup's JSON export and imports against the repository and database that
 * DataTest provides. exportWithData seeds rows, and both tests start from its export. One restores
 * it into a separate empty Room database and compares that database's re-export. The other appends
 * from a file twice and checks how many rows each import adds.
 */
package cloud.renrira.classcheck.data

import android.net.Uri
import androidx.room.Room
import java.io.File
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassCheckBackupTest : DataTest() {
    private suspend fun exportWithData(): String {
        // Two students, one record with a starred, completed state for the first and a note for
        // the second, plus one reward draft.
        val classroom = classroomWith("张三", "李四")
        val students = repository.studentsForClassroom(classroom.id).first()
        val recordId = repository.createRecord(classroom, "作业", students, System.currentTimeMillis())
        repository.updateStudentState(recordId, students[0].id) { copy(starCount = 1, isCompleted = true) }
        repository.updateRecordNote(recordId, classroom.id, students[1].id, "忘带作业")
        repository.saveRewardDraft(null, "reward-1", "铅笔", "star", 1, null, false, null)
        return ClassCheckBackup(context).exportJson()
    }

    /**
     * createdAt is dropped because each export stamps its own time, so the two exports differ only
     * there.
     */
    private fun withoutCreatedAt(json: String) = JSONObject(json).apply { remove("createdAt") }.toString()

    @Test
    fun aBackupRestoredIntoAnEmptyDatabaseHoldsTheSameRows() = io {
        val exported = exportWithData()
        // A separate database file, closed and deleted in finally, so the restore never touches
        // DataTest's database.
        val empty = Room.databaseBuilder(context, ClassCheckDatabase::class.java, "restore-test.db").build()
        try {
            ClassCheckBackup(empty, context).restoreJson(exported)
            assertEquals(withoutCreatedAt(exported), withoutCreatedAt(ClassCheckBackup(empty, context).exportJson()))
        } finally {
            empty.close()
            context.deleteDatabase("restore-test.db")
        }
    }

    @Test
    fun importAppendAddsOnlyTheRowsNotYetPresent() = io {
        val file = File(context.cacheDir, "backup.json").apply { writeText(exportWithData()) }
        val backup = ClassCheckBackup(context)
        // Every row of the file is already present, so none is added.
        assertEquals(0, backup.importAppend(Uri.fromFile(file)))
        database.dao().deleteRecord(repository.recentRecords().first().single().id)
        // The record comes back with its two states and its note.
        assertEquals(4, backup.importAppend(Uri.fromFile(file)))
    }
}
