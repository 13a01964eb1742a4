/*
 * Gives each test the app's database, with every table emptied, plus a new repository. io runs a
 * suspend block to completion on Dispatchers.IO and returns its result.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** Each test starts on the app's own database, emptied, with a repository as the app builds it. */
abstract class DataTest {
    val context = RuntimeEnvironment.getApplication()
    lateinit var database: ClassCheckDatabase
    lateinit var repository: ClassCheckRepository

    @Before
    fun openDatabase() = io {
        database = ClassCheckDatabase.get(context)
        database.clearAllTables()
        repository = ClassCheckRepository(context)
    }

    fun <T> io(block: suspend CoroutineScope.() -> T): T = runBlocking(Dispatchers.IO, block)

    suspend fun classroomWith(vararg names: String): ClassroomEntity {
        val classroom = repository.createClassroom("一班", "2024")
        // Student numbers start at 1 and follow the order of the names.
        names.forEachIndexed { index, name -> repository.addStudent(classroom.id, index + 1, name, "cool", "", "", "") }
        return classroom
    }
}
