package cloud.renrira.classcheck.data;

import app.ui.state.f_2;
import c2.c_2;
import java.util.List;
import java.util.Set;

/**
 * Reads that return f_2 take no continuation; one-shot reads and every write take a trailing c_2
 * and return Object.
 */
public interface ClassCheckDao {
    f_2 activeClassrooms();

    Object classroomOnce(String classroomId, c_2 continuation);

    Object studentOnce(String studentId, c_2 continuation);

    /**
     * DaoCallWithFlag with kind 0 runs this update's body, passing pinned, updatedAt and studentId
     * in that order.
     */
    Object setStudentPinned(String studentId, boolean pinned, long updatedAt, c_2 continuation);

    f_2 pinnedStudentCount();

    f_2 studentCount();

    f_2 studentsForClassroom(String classroomId);

    f_2 studentCountForClassroom(String classroomId);

    /**
     * DaoCallWithList kinds 2 to 5 run the inserts for classrooms, students, records and states;
     * kinds 0 and 1 cover rewards and daily archives.
     */
    Object insertClassrooms(List<ClassroomEntity> classrooms, c_2 continuation);

    Object insertStudents(List<StudentEntity> students, c_2 continuation);

    /**
     * Reached through DaoCallWithList with any kind outside 0 to 5.
     */
    Object insertStudentsIgnoringConflicts(List<StudentEntity> students, c_2 continuation);

    Object updateClassroom(String classroomId, String name, String description, long updatedAt, c_2 continuation);

    Object archiveClassroom(String classroomId, long archivedAt, int version, c_2 continuation);

    Object finishArchive(String classroomId, long archivedAt, int version, int expectedVersion, int archivedCount, c_2 continuation);

    Object countStudentNumberConflict(String classroomId, int number, String exceptStudentId, c_2 continuation);

    Object updateStudent(String studentId, int number, String name, String genderId, String note, String avatar, long updatedAt, c_2 continuation);

    /**
     * Differs from updateStudent only by the extra avatarCrop parameter.
     */
    Object updateStudentProfile(String studentId, int number, String name, String genderId, String note, String avatar, String avatarCrop, long updatedAt, c_2 continuation);

    Object updateStudentGender(String studentId, String genderId, long updatedAt, c_2 continuation);

    Object deleteStudent(String studentId, c_2 continuation);

    Object deleteStudents(String classroomId, Set<String> studentIds, c_2 continuation);

    /**
     * DaoCallWithKeys kind 0 runs this body; kinds 1 and 2 run updateRecordTaskName and
     * updateRecordMood, and any kind outside 0 to 3 runs updateStudentGender.
     */
    Object updateClassroomAvatar(String classroomId, String avatar, long updatedAt, c_2 continuation);

    Object insertRecords(List<CheckRecordEntity> records, c_2 continuation);

    Object insertStates(List<StudentCheckStateEntity> states, c_2 continuation);

    Object upsertState(StudentCheckStateEntity state, c_2 continuation);

    Object recordOnce(String recordId, c_2 continuation);

    Object deleteRecord(String recordId, c_2 continuation);

    Object deleteRecordStates(String recordId, c_2 continuation);

    f_2 notesForRecord(String recordId);

    Object notesForRecordOnce(String recordId, c_2 continuation);

    Object noteForStudentOnce(String recordId, String studentId, c_2 continuation);

    Object upsertRecordStudentNote(RecordStudentNoteEntity recordStudentNoteEntity, c_2 continuation);

    Object deleteRecordStudentNote(String recordId, String studentId, c_2 continuation);

    f_2 recordUiSettings(String recordId);

    Object upsertRecordUiSettings(RecordUiSettingsEntity recordUiSettingsEntity, c_2 continuation);

    f_2 recordsForClassroom(String classroomId);

    f_2 allRecordsForClassroom(String classroomId);

    f_2 allActiveRecords();

    f_2 archivedRecords();

    f_2 allRecords();

    Object activeRecordsBefore(long retentionCutoff, c_2 continuation);

    Object updateRecordTaskName(String recordId, String taskName, long updatedAt, c_2 continuation);

    Object updateRecordMood(String recordId, String mood, long updatedAt, c_2 continuation);

    Object stateForRecordStudent(String recordId, String studentId, c_2 continuation);

    f_2 statesForRecord(String recordId);

    Object statesForRecordOnce(String recordId, c_2 continuation);

    Object allRecordsOnce(c_2 continuation);

    f_2 allStates();

    Object allStatesOnce(c_2 continuation);

    Object allRecordStudentNotesOnce(c_2 continuation);

    Object allRecordUiSettingsOnce(c_2 continuation);

    Object allStudentsOnce(c_2 continuation);

    Object allClassroomsOnce(c_2 continuation);

    f_2 activeRecordCount();

    f_2 activeClassroomCount();

    Object classroomCountOnce(c_2 continuation);

    f_2 firstActiveClassroom();

    f_2 disabledClassrooms();

    /**
     * DaoCallWithFlag with any nonzero kind runs this update's body.
     */
    Object setClassroomDisabled(String classroomId, boolean disabled, long updatedAt, c_2 continuation);

    f_2 flowerMarkCount();

    f_2 excellentMarkCount();

    Object pendingArchiveCompaction(c_2 continuation);

    Object insertDailyArchives(List<ArchiveDailyEntity> archives, c_2 continuation);

    /**
     * The three-argument DaoCallWithKeys constructor always runs this lookup's body.
     */
    Object dailyArchiveOnce(String classroomId, String dateKey, long markedAt, c_2 continuation);

    f_2 dailyArchives(String classroomId);

    Object dailyArchivesOnce(c_2 continuation);

    Object insertRewards(List<RewardItemEntity> rewards, c_2 continuation);

    f_2 rewardItems();

    Object allRewardsOnce(c_2 continuation);

    Object rewardItemOnce(String rewardId, c_2 continuation);

    Object deleteReward(String rewardId, c_2 continuation);

    Object deleteAllRewards(c_2 continuation);

    Object deleteBuiltInTestRewards(c_2 continuation);

    Object upsertExchangeRule(RewardExchangeRuleEntity rewardExchangeRuleEntity, c_2 continuation);

    Object upsertMarkSettings(MarkSettingsEntity markSettingsEntity, c_2 continuation);

    Object deleteExchangeRule(c_2 continuation);

    f_2 exchangeRule();

    Object exchangeRuleOnce(c_2 continuation);

    f_2 markSettings();

    Object markSettingsOnce(c_2 continuation);

    Object insertRewardExchange(RewardExchangeEntity rewardExchangeEntity, c_2 continuation);

    f_2 rewardExchanges();

    Object allRewardExchangesOnce(c_2 continuation);

    Object insertRedemptionBatch(RewardRedemptionBatchEntity rewardRedemptionBatchEntity, c_2 continuation);

    Object redemptionBatchOnce(String batchId, c_2 continuation);

    Object allRedemptionBatchesOnce(c_2 continuation);

    Object deleteRewardExchange(String exchangeId, c_2 continuation);

    Object deleteAllRewardExchanges(c_2 continuation);

    Object archiveRewardExchanges(long startAt, long endAt, c_2 continuation);

    Object deleteBuiltInTestExchanges(c_2 continuation);

    Object deleteAllStudents(c_2 continuation);

    Object deleteAllClassrooms(c_2 continuation);

    Object deleteAllRecords(c_2 continuation);

    Object deleteAllStates(c_2 continuation);

    Object deleteDailyArchives(c_2 continuation);

    Object deleteBuiltInTestClassrooms(c_2 continuation);

    Object deleteBuiltInTestRecords(c_2 continuation);

    Object deleteAllRedemptionBatches(c_2 continuation);

    Object deleteClassroom(String classroomId, c_2 continuation);

    Object deleteClassrooms(List<String> classroomIds, c_2 continuation);
}
