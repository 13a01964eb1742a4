/*
 * Moves a backup's lists of entities into the database through the dao that the ClassCheckBackup
 * receiver holds, in one of two ways. restoreJsonData deletes a fixed set of tables and then
 * writes every list, while appendJsonData writes only the rows whose keys the database lacks and
 * reports how many it added. Both write in the same order: classrooms, students, records, notes,
 * states, rewards, batches, exchanges, archives, then the single rule and mark settings rows and
 * the UI settings.
 */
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
    // apply makes the dao the receiver, so each bare call in the block below goes to it.
    dao.apply {
        // The rows deleted here are archives, batches, exchanges, states, records, students,
        // classrooms, rewards and the exchange rule; notes, mark settings and UI settings are not
        // in this list and are written below through upserts.
        deleteDailyArchives(); deleteAllRedemptionBatches(); deleteAllRewardExchanges(); deleteAllStates(); deleteAllRecords(); deleteAllStudents(); deleteAllClassrooms(); deleteAllRewards(); deleteExchangeRule()
        if (classrooms.isNotEmpty()) insertClassrooms(classrooms)
        if (students.isNotEmpty()) insertStudents(students)
        if (records.isNotEmpty()) insertRecords(records)
        // Notes carry a recordId and a studentId, so they are written only after the records and
        // students above.
        if (notes.isNotEmpty()) notes.forEach { upsertRecordStudentNote(it) }
        if (states.isNotEmpty()) insertStates(states)
        if (rewards.isNotEmpty()) insertRewards(rewards)
        redemptionBatches.forEach { insertRedemptionBatch(it) }
        rewardExchanges.forEach { insertRewardExchange(it) }
        // Unlike the bulk inserts above, this call has no emptiness guard and runs even for an
        // empty list.
        insertDailyArchives(dailyArchives)
        rule?.let { upsertExchangeRule(it) }
        markSettings?.let { upsertMarkSettings(it) }
        recordUiSettings.forEach { upsertRecordUiSettings(it) }
    }
}

// Writes only the backup rows whose keys the database does not hold yet, and returns how many were
// written. Students go through the ignoring insert, so one whose number is already taken in its
// classroom is skipped.
internal suspend fun ClassCheckBackup.appendJsonData(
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
): Int {
    // Every existing key is read once, before any insert, so each filter below compares against
    // the database as it was when the call began.
    val classroomIds = dao.allClassroomsOnce().map { it.id }.toSet()
    val studentIds = dao.allStudentsOnce().map { it.id }.toSet()
    val recordIds = dao.allRecordsOnce().map { it.id }.toSet()
    // Notes are matched on the (recordId, studentId) pair, and archives two lines down on
    // (classroomId, studentId, day), rather than on a single id.
    val noteKeys = dao.allRecordStudentNotesOnce().map { it.recordId to it.studentId }.toSet()
    val stateIds = dao.allStatesOnce().map { it.id }.toSet()
    val rewardIds = dao.allRewardsOnce().map { it.id }.toSet()
    val batchIds = dao.allRedemptionBatchesOnce().map { it.id }.toSet()
    val exchangeIds = dao.allRewardExchangesOnce().map { it.id }.toSet()
    val archiveKeys = dao.dailyArchivesOnce().map { Triple(it.classroomId, it.studentId, it.day) }.toSet()
    val uiSettingsIds = dao.allRecordUiSettingsOnce().map { it.recordId }.toSet()
    val newClassrooms = classrooms.filter { it.id !in classroomIds }
    val newRecords = records.filter { it.id !in recordIds }
    val newNotes = notes.filter { (it.recordId to it.studentId) !in noteKeys }
    val newStates = states.filter { it.id !in stateIds }
    val newRewards = rewards.filter { it.id !in rewardIds }
    val newBatches = redemptionBatches.filter { it.id !in batchIds }
    val newExchanges = rewardExchanges.filter { it.id !in exchangeIds }
    val newArchives = dailyArchives.filter { Triple(it.classroomId, it.studentId, it.day) !in archiveKeys }
    val newUiSettings = recordUiSettings.filter { it.recordId !in uiSettingsIds }
    // The rule and the mark settings are single rows that are written only when the database has
    // none, and they are never overwritten.
    val newRule = rule?.takeIf { dao.exchangeRuleOnce() == null }
    val newMarkSettings = markSettings?.takeIf { dao.markSettingsOnce() == null }
    dao.insertClassrooms(newClassrooms)
    // The ignoring insert returns -1 for each row it skips, so for the results [5, 6, -1] the
    // count of added students is 2.
    val addedStudents = dao.insertStudentsIgnoringConflicts(students.filter { it.id !in studentIds }).count { it != -1L }
    dao.insertRecords(newRecords)
    newNotes.forEach { dao.upsertRecordStudentNote(it) }
    dao.insertStates(newStates)
    dao.insertRewards(newRewards)
    newBatches.forEach { dao.insertRedemptionBatch(it) }
    newExchanges.forEach { dao.insertRewardExchange(it) }
    dao.insertDailyArchives(newArchives)
    newRule?.let { dao.upsertExchangeRule(it) }
    newMarkSettings?.let { dao.upsertMarkSettings(it) }
    newUiSettings.forEach { dao.upsertRecordUiSettings(it) }
    // Each new single row adds one, so 2 classrooms, 3 added students and a new rule with no new
    // mark settings give 2 + 3 + 1 = 6.
    return newClassrooms.size + addedStudents + newRecords.size + newNotes.size + newStates.size + newRewards.size +
        newBatches.size + newExchanges.size + newArchives.size + newUiSettings.size +
        listOfNotNull(newRule, newMarkSettings).size
}
