/*
 * Declares reads and writes over classrooms, students, check records with per-student states,
 * notes and UI settings, daily archives, rewards, exchange rules, mark settings, reward exchanges
 * and redemption batches. The bodies are static run methods of ClassCheckDao_Impl, such as
 * runActiveClassrooms, and DaoCallNoArgs, DaoCallWithFlag, DaoCallWithKeys and DaoCallWithList
 * reach groups of them through an int kind. A signature change here must therefore be matched in
 * the body and in the kind switch that reaches it.
 */
package cloud.renrira.classcheck.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import java.util.List;
import java.util.Set;

/**
 * Reads that return Flow take no continuation; one-shot reads and every write take a trailing
 * Continuation and return Object, so Kotlin sees them as suspend functions.
 */
public interface ClassCheckDao {
    /**
     * Body runActiveClassrooms is DaoCallNoArgs kind 28.
     */
    Flow<List<ClassroomEntity>> activeClassrooms();

    Object classroomOnce(String classroomId, Continuation<? super ClassroomEntity> continuation);

    Object studentOnce(String studentId, Continuation<? super StudentEntity> continuation);

    /**
     * Reached through DaoCallWithFlag kind 0, whose body takes the flag, then the timestamp, then
     * the id, an order unlike this signature, so keep both in step when editing.
     */
    Object setStudentPinned(String studentId, boolean pinned, long updatedAt, Continuation<? super Unit> continuation);

    /**
     * Bodies for pinnedStudentCount and studentCount are DaoCallNoArgs kinds 27 and 24.
     */
    Flow<Integer> pinnedStudentCount();

    Flow<Integer> studentCount();

    Flow<List<StudentEntity>> studentsForClassroom(String classroomId);

    Flow<Integer> studentCountForClassroom(String classroomId);

    /**
     * Bodies for insertClassrooms, insertStudents and insertStudentsIgnoringConflicts are
     * DaoCallWithList kinds 2, 3 and its default branch, which any kind outside 0 to 5 reaches;
     * only the last yields a List<Long> instead of Unit.
     */
    Object insertClassrooms(List<ClassroomEntity> classrooms, Continuation<? super Unit> continuation);

    Object insertStudents(List<StudentEntity> students, Continuation<? super Unit> continuation);

    Object insertStudentsIgnoringConflicts(List<StudentEntity> students, Continuation<? super List<Long>> continuation);

    Object updateClassroom(String classroomId, String name, String schoolYear, long updatedAt, Continuation<? super Unit> continuation);

    /**
     * Yields an Integer, unlike updateClassroom, and takes archivedStudentCount from the caller
     * alongside the archive time.
     */
    Object archiveClassroom(String classroomId, long archivedAt, int archivedStudentCount, Continuation<? super Integer> continuation);

    Object finishArchive(String recordId, long archivedAt, int missingCount, int excellentCount, int flowerCount, Continuation<? super Unit> continuation);

    Object countStudentNumberConflict(String classroomId, int number, String exceptStudentId, Continuation<? super Integer> continuation);

    Object updateStudent(String studentId, int number, String name, String fatherPhone, String motherPhone, String otherPhone, long updatedAt, Continuation<? super Unit> continuation);

    /**
     * Differs from updateStudent only by the extra genderTone parameter.
     */
    Object updateStudentProfile(String studentId, int number, String name, String genderTone, String fatherPhone, String motherPhone, String otherPhone, long updatedAt, Continuation<? super Unit> continuation);

    /**
     * Reached through DaoCallWithKeys for kind 4 or any kind outside 0 to 3, which passes the
     * timestamp first and then its two string fields.
     */
    Object updateStudentGender(String studentId, String genderId, long updatedAt, Continuation<? super Unit> continuation);

    Object deleteStudent(String studentId, Continuation<? super Unit> continuation);

    /**
     * The ids come as a Set, so duplicates cannot occur here, unlike deleteClassrooms, which takes
     * a List; both yield an Integer.
     */
    Object deleteStudents(String classroomId, Set<String> studentIds, Continuation<? super Integer> continuation);

    /**
     * Body is DaoCallWithKeys kind 0.
     */
    Object updateClassroomAvatar(String classroomId, String avatar, long updatedAt, Continuation<? super Unit> continuation);

    /**
     * Bodies for insertRecords and insertStates are DaoCallWithList kinds 4 and 5.
     */
    Object insertRecords(List<CheckRecordEntity> records, Continuation<? super Unit> continuation);

    Object insertStates(List<StudentCheckStateEntity> states, Continuation<? super Unit> continuation);

    Object upsertState(StudentCheckStateEntity state, Continuation<? super Unit> continuation);

    Object recordOnce(String recordId, Continuation<? super CheckRecordEntity> continuation);

    Object deleteRecord(String recordId, Continuation<? super Unit> continuation);

    Object deleteRecordStates(String recordId, Continuation<? super Unit> continuation);

    Flow<List<RecordStudentNoteEntity>> notesForRecord(String recordId);

    Object notesForRecordOnce(String recordId, Continuation<? super List<RecordStudentNoteEntity>> continuation);

    Object noteForStudentOnce(String recordId, String studentId, Continuation<? super RecordStudentNoteEntity> continuation);

    Object upsertRecordStudentNote(RecordStudentNoteEntity recordStudentNoteEntity, Continuation<? super Unit> continuation);

    Object deleteRecordStudentNote(String recordId, String studentId, Continuation<? super Unit> continuation);

    Flow<RecordUiSettingsEntity> recordUiSettings(String recordId);

    Object upsertRecordUiSettings(RecordUiSettingsEntity recordUiSettingsEntity, Continuation<? super Unit> continuation);

    Flow<List<CheckRecordEntity>> recordsForClassroom(String classroomId);

    Flow<List<CheckRecordEntity>> allRecordsForClassroom(String classroomId);

    Flow<List<CheckRecordEntity>> allActiveRecords();

    Flow<List<CheckRecordEntity>> archivedRecords();

    Flow<List<CheckRecordEntity>> allRecords();

    Object activeRecordsBefore(long retentionCutoff, Continuation<? super List<CheckRecordEntity>> continuation);

    /**
     * Bodies for updateRecordTaskName and updateRecordMood are DaoCallWithKeys kinds 1 and 2; only
     * the mood update yields an Integer.
     */
    Object updateRecordTaskName(String recordId, String taskName, long updatedAt, Continuation<? super Unit> continuation);

    Object updateRecordMood(String recordId, String mood, long updatedAt, Continuation<? super Integer> continuation);

    Object stateForRecordStudent(String recordId, String studentId, Continuation<? super StudentCheckStateEntity> continuation);

    Flow<List<StudentCheckStateEntity>> statesForRecord(String recordId);

    Object statesForRecordOnce(String recordId, Continuation<? super List<StudentCheckStateEntity>> continuation);

    /**
     * Bodies in DaoCallNoArgs: allRecordsOnce kind 5, allStatesOnce 6, allRecordStudentNotesOnce
     * 14, allRecordUiSettingsOnce 15, allStudentsOnce 4 and allClassroomsOnce 3.
     */
    Object allRecordsOnce(Continuation<? super List<CheckRecordEntity>> continuation);

    Flow<List<StudentCheckStateEntity>> allStates();

    Object allStatesOnce(Continuation<? super List<StudentCheckStateEntity>> continuation);

    Object allRecordStudentNotesOnce(Continuation<? super List<RecordStudentNoteEntity>> continuation);

    Object allRecordUiSettingsOnce(Continuation<? super List<RecordUiSettingsEntity>> continuation);

    Object allStudentsOnce(Continuation<? super List<StudentEntity>> continuation);

    Object allClassroomsOnce(Continuation<? super List<ClassroomEntity>> continuation);

    Flow<Integer> activeRecordCount();

    Flow<Integer> activeClassroomCount();

    /**
     * Body is DaoCallNoArgs kind 2.
     */
    Object classroomCountOnce(Continuation<? super Integer> continuation);

    Flow<ClassroomEntity> firstActiveClassroom();

    Flow<List<ClassroomEntity>> disabledClassrooms();

    /**
     * Reached through DaoCallWithFlag with any kind other than 0, which passes flag, timestamp and
     * id in that order.
     */
    Object setClassroomDisabled(String classroomId, boolean disabled, long updatedAt, Continuation<? super Unit> continuation);

    Flow<Integer> flowerMarkCount();

    Flow<Integer> excellentMarkCount();

    /**
     * Body is DaoCallNoArgs kind 20; it takes no cutoff, unlike activeRecordsBefore.
     */
    Object pendingArchiveCompaction(Continuation<? super List<CheckRecordEntity>> continuation);

    /**
     * Body is DaoCallWithList kind 1.
     */
    Object insertDailyArchives(List<ArchiveDailyEntity> archives, Continuation<? super Unit> continuation);

    /**
     * Reached through the three-argument DaoCallWithKeys constructor, which fixes kind 3, so day
     * travels in its timestamp field.
     */
    Object dailyArchiveOnce(String classroomId, String studentId, long day, Continuation<? super ArchiveDailyEntity> continuation);

    Flow<List<ArchiveDailyEntity>> dailyArchives(String classroomId);

    /**
     * Body is DaoCallNoArgs kind 7.
     */
    Object dailyArchivesOnce(Continuation<? super List<ArchiveDailyEntity>> continuation);

    /**
     * Body is DaoCallWithList kind 0; allRewardsOnce below is DaoCallNoArgs kind 8.
     */
    Object insertRewards(List<RewardItemEntity> rewards, Continuation<? super Unit> continuation);

    Flow<List<RewardItemEntity>> rewardItems();

    Object allRewardsOnce(Continuation<? super List<RewardItemEntity>> continuation);

    Object rewardItemOnce(String rewardId, Continuation<? super RewardItemEntity> continuation);

    Object deleteReward(String rewardId, Continuation<? super Integer> continuation);

    /**
     * Bodies for deleteAllRewards and deleteBuiltInTestRewards are DaoCallNoArgs kinds 19 and 22.
     */
    Object deleteAllRewards(Continuation<? super Unit> continuation);

    Object deleteBuiltInTestRewards(Continuation<? super Unit> continuation);

    Object upsertExchangeRule(RewardExchangeRuleEntity rewardExchangeRuleEntity, Continuation<? super Unit> continuation);

    Object upsertMarkSettings(MarkSettingsEntity markSettingsEntity, Continuation<? super Unit> continuation);

    /**
     * Bodies in DaoCallNoArgs: deleteExchangeRule kind 23, exchangeRuleOnce 25 and
     * markSettingsOnce 26; each of these reads yields one entity and takes no id.
     */
    Object deleteExchangeRule(Continuation<? super Unit> continuation);

    Flow<RewardExchangeRuleEntity> exchangeRule();

    Object exchangeRuleOnce(Continuation<? super RewardExchangeRuleEntity> continuation);

    Flow<MarkSettingsEntity> markSettings();

    Object markSettingsOnce(Continuation<? super MarkSettingsEntity> continuation);

    Object insertRewardExchange(RewardExchangeEntity rewardExchangeEntity, Continuation<? super Unit> continuation);

    Flow<List<RewardExchangeEntity>> rewardExchanges();

    /**
     * Bodies in DaoCallNoArgs: allRewardExchangesOnce kind 17, allRedemptionBatchesOnce 16 and
     * deleteAllRewardExchanges 18.
     */
    Object allRewardExchangesOnce(Continuation<? super List<RewardExchangeEntity>> continuation);

    Object insertRedemptionBatch(RewardRedemptionBatchEntity rewardRedemptionBatchEntity, Continuation<? super Unit> continuation);

    Object redemptionBatchOnce(String batchId, Continuation<? super RewardRedemptionBatchEntity> continuation);

    Object allRedemptionBatchesOnce(Continuation<? super List<RewardRedemptionBatchEntity>> continuation);

    Object deleteRewardExchange(String exchangeId, Continuation<? super Integer> continuation);

    Object deleteAllRewardExchanges(Continuation<? super Unit> continuation);

    /**
     * Takes two longs side by side, beforeAt then archivedAt, which the compiler cannot tell apart
     * if swapped; yields an Integer.
     */
    Object archiveRewardExchanges(long beforeAt, long archivedAt, Continuation<? super Integer> continuation);

    /**
     * Body is the default branch of DaoCallNoArgs, reached by kind 29 or any value outside 0 to
     * 28.
     */
    Object deleteBuiltInTestExchanges(Continuation<? super Unit> continuation);

    /**
     * Bodies for the deletes from here to deleteAllRedemptionBatches are DaoCallNoArgs kinds 1, 0,
     * 9, 10, 11, 12, 21 and 13, in declaration order.
     */
    Object deleteAllStudents(Continuation<? super Unit> continuation);

    Object deleteAllClassrooms(Continuation<? super Unit> continuation);

    Object deleteAllRecords(Continuation<? super Unit> continuation);

    Object deleteAllStates(Continuation<? super Unit> continuation);

    Object deleteDailyArchives(Continuation<? super Unit> continuation);

    Object deleteBuiltInTestClassrooms(Continuation<? super Unit> continuation);

    Object deleteBuiltInTestRecords(Continuation<? super Unit> continuation);

    Object deleteAllRedemptionBatches(Continuation<? super Unit> continuation);

    /**
     * Both classroom deletes yield an Integer; deleteClassrooms takes a List, which may hold
     * duplicate ids.
     */
    Object deleteClassroom(String classroomId, Continuation<? super Integer> continuation);

    Object deleteClassrooms(List<String> classroomIds, Continuation<? super Integer> continuation);
}
