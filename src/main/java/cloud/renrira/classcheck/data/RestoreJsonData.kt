package cloud.renrira.classcheck.data

// Clears every table, then writes the backup's contents back in.
suspend fun ClassCheckBackup.restoreJsonData(
    classrooms: List<ClassroomEntity>,
    students: List<StudentEntity>,
    records: List<CheckRecordEntity>,
    notes: List<RecordStudentNoteEntity>,
    states: List<StudentCheckStateEntity>,
    rewards: List<RewardItemEntity>,
    redemptionBatches: List<RewardRedemptionBatchEntity>,
    rewardExchanges: List<RewardExchangeEntity>,
    dailyArchives: List<ArchiveDailyEntity>,
    rule: RewardExchangeRuleEntity?,
    markSettings: MarkSettingsEntity?,
    recordUiSettings: List<RecordUiSettingsEntity>
) {
    val dao: ClassCheckDao = this.dao
    dao.apply {
        // Every delete runs before any insert, so restored rows never mix with earlier ones in
        // these tables.
        deleteDailyArchives(); deleteAllRedemptionBatches(); deleteAllRewardExchanges(); deleteAllStates(); deleteAllRecords(); deleteAllStudents(); deleteAllClassrooms(); deleteAllRewards(); deleteExchangeRule()
        if (classrooms.isNotEmpty()) insertClassrooms(classrooms)
        if (students.isNotEmpty()) insertStudents(students)
        if (records.isNotEmpty()) insertRecords(records)
        // Notes aren't deleted above; upserts overwrite matching notes and keep the rest.
        if (notes.isNotEmpty()) notes.forEach { upsertRecordStudentNote(it) }
        if (states.isNotEmpty()) insertStates(states)
        if (rewards.isNotEmpty()) insertRewards(rewards)
        redemptionBatches.forEach { insertRedemptionBatch(it) }
        rewardExchanges.forEach { insertRewardExchange(it) }
        insertDailyArchives(dailyArchives)
        // A null rule leaves no rule, as it was deleted; null markSettings keeps the current one.
        rule?.let { upsertExchangeRule(it) }
        markSettings?.let { upsertMarkSettings(it) }
        recordUiSettings.forEach { upsertRecordUiSettings(it) }
    }
}
