/*
 * Creates a record through the repository, then passes the returned string and callbackArg,
 * unchanged, to onCreated.
 */
package app.ui2

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity

internal suspend fun CreateRecordCoroutine(
    repository: ClassCheckRepository,
    entity: ClassroomEntity,
    name: String,
    students: List<StudentEntity>,
    time: Long,
    onCreated: (String, Long?) -> Unit,
    callbackArg: Long?
) {
    val s = repository.createRecord(entity, name, students, time)
    // This call is skipped if createRecord throws.
    onCreated(s, callbackArg)
}
