/*
 * Checks record UI settings against fixed mode and filter names and against the stored record and
 * classroom, then upserts them.
 */
package cloud.renrira.classcheck.data

internal suspend fun ClassCheckRepository.saveRecordUiSettingsValidated(settings: RecordUiSettingsEntity) {
    require(settings.actionMode in setOf("Completion", "Excellent", "Flower") &&
        settings.visibilityFilter in setOf("All", "Incomplete", "Completed", "Excellent", "Diamond", "Flag")) { "点记界面设置无效" }
    val record = dao.recordOnce(settings.recordId)
    val classroom = dao.classroomOnce(settings.classroomId)
    // A missing classroom also fails, and check throws IllegalStateException where require throws
    // IllegalArgumentException.
    check(record != null && record.classroomId == settings.classroomId && !record.isArchived && classroom != null && !classroom.isDisabled) { "点记已归档、删除或不属于当前班级" }
    dao.upsertRecordUiSettings(settings)
}
