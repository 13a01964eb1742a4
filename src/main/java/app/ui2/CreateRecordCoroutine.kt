package app.ui2

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity

/**
 * Calls onCreated only after createRecord returns; if createRecord throws, the callback never
 * runs.
 */
private suspend fun CreateRecordCoroutine(
    repository: ClassCheckRepository,
    entity: ClassroomEntity,
    name: String,
    rewardIds: List<String>,
    time: Long,
    onCreated: (String, Long?) -> Unit,
    callbackArg: Long?
) {
    val s = repository.createRecord(entity, name, rewardIds, time)
    onCreated(s, callbackArg)
}
