/*
 * Maps the rows of the classrooms, students, check_records, student_check_states,
 * record_student_notes, record_ui_settings, archive_daily, mark_settings and reward tables to
 * entity objects and back, for the ClassCheckDao contract. Each read prepares one SQL statement,
 * binds its ? parameters by 1-based position, finds column positions by name, and steps through
 * the rows. While stepping, it turns integers into Int or Boolean and tests nullable columns with
 * isNull. It closes the statement in a finally block. Inserts hand whole entities to per-type
 * EntityInsertAdapter fields, while updates and deletes bind their values by hand, and some of
 * them return getTotalChangedRows read on the same connection. Live reads name the tables they
 * read, so any write to one of those tables makes their flows run the query again.
 */
package cloud.renrira.classcheck.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow as RepositoryFlow
import kotlin.reflect.KClass as ConverterClass

/**
 * Data access for the check app, built on the single RoomDatabase passed in. Every method takes
 * one of two shapes. Live queries return a RepositoryFlow built by createFlow. One-shot calls are
 * suspend functions that run through performSuspending. Reads pass the flag pair true,
 * false and every write passes false, true; keep that pairing when adding methods.
 */
@StabilityInferred(parameters = 0)
class ClassCheckDao_Impl(
  private val __db: RoomDatabase,
) : ClassCheckDao {
  /**
   * Built once with the DAO and reused by insertDailyArchives on every call. The INSERT text and
   * its conflict rule live inside ArchiveDailyInsertAdapter, so changing how a repeated archive
   * row behaves means changing that class, not this call.
   */
  private val __insertAdapterOfArchiveDailyEntity: EntityInsertAdapter<ArchiveDailyEntity> = ArchiveDailyInsertAdapter()

  /**
   * Serves upsertRecordStudentNote. That method only calls insert, so whether a second note for
   * the same record and student replaces the first is decided by the statement inside
   * RecordStudentNoteInsertAdapter.
   */
  private val __insertAdapterOfRecordStudentNoteEntity: EntityInsertAdapter<RecordStudentNoteEntity> = RecordStudentNoteInsertAdapter()

  /**
   * Used only by insertClassrooms, which passes the whole list in one call, so every classroom row
   * is written inside the same transaction.
   */
  private val __insertAdapterOfClassroomEntity: EntityInsertAdapter<ClassroomEntity> = ClassroomInsertAdapter()

  /**
   * Feeds insertStudents. An EntityInsertAdapter carries one fixed INSERT statement, so
   * StudentEntity needs two adapter instances to offer two conflict behaviours.
   */
  private val __insertAdapterOfStudentEntity: EntityInsertAdapter<StudentEntity> = StudentInsertOrReplaceAdapter()

  // Second student adapter, used by insertStudentsIgnoringConflicts
  private val __insertAdapterOfStudentEntity_1: EntityInsertAdapter<StudentEntity> = StudentInsertOrIgnoreAdapter()

  /**
   * Used by insertRecords for lists of CheckRecordEntity. The archive columns it writes can later
   * be overwritten by the UPDATE in finishArchive.
   */
  private val __insertAdapterOfCheckRecordEntity: EntityInsertAdapter<CheckRecordEntity> = CheckRecordInsertAdapter()

  /**
   * Shared by insertStates and upsertState, so a single state and a list of states follow the same
   * conflict rule, the one defined in StudentCheckStateInsertAdapter.
   */
  private val __insertAdapterOfStudentCheckStateEntity: EntityInsertAdapter<StudentCheckStateEntity> = StudentCheckStateInsertAdapter()

  /**
   * Used by insertRewards. Rows it writes with isActive other than 1 stay in the table but are
   * left out of rewardItems and rewardItemOnce, which both filter on isActive = 1.
   */
  private val __insertAdapterOfRewardItemEntity: EntityInsertAdapter<RewardItemEntity> = RewardItemInsertAdapter()

  /**
   * Used by insertRewardExchange for one exchange at a time. The isArchived and archivedAt columns
   * it writes are later changed in bulk by archiveRewardExchanges.
   */
  private val __insertAdapterOfRewardExchangeEntity: EntityInsertAdapter<RewardExchangeEntity> = RewardExchangeInsertAdapter()

  /**
   * Used by insertRedemptionBatch. The rows it writes are read back by redemptionBatchOnce and
   * allRedemptionBatchesOnce, which map only the id and fingerprint columns.
   */
  private val __insertAdapterOfRewardRedemptionBatchEntity: EntityInsertAdapter<RewardRedemptionBatchEntity> =
      RewardRedemptionBatchInsertAdapter()

  /**
   * Used by upsertExchangeRule. Both exchange-rule reads select only id = 1, so a rule stored
   * under any other id is kept but never returned by them.
   */
  private val __insertAdapterOfRewardExchangeRuleEntity: EntityInsertAdapter<RewardExchangeRuleEntity> =
      RewardExchangeRuleInsertAdapter()

  /**
   * Used by upsertRecordUiSettings. The rows it writes are watched by the recordUiSettings flow
   * through the record_ui_settings table name.
   */
  private val __insertAdapterOfRecordUiSettingsEntity: EntityInsertAdapter<RecordUiSettingsEntity> = RecordUiSettingsInsertAdapter()

  /**
   * Used by upsertMarkSettings. markSettings and markSettingsOnce read only the row whose id is 1,
   * so only that row is ever returned.
   */
  private val __insertAdapterOfMarkSettingsEntity: EntityInsertAdapter<MarkSettingsEntity> = MarkSettingsInsertAdapter()

  /**
   * Writes every state in the list inside one transaction. If the adapter throws on any row, the
   * exception leaves performSuspending and none of the list is committed.
   */
  public override suspend fun insertStates(states: List<StudentCheckStateEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStudentCheckStateEntity.insert(_connection, states)
  }

  /**
   * Inserts all daily archive rows in a single write transaction, so a failure part way leaves
   * archive_daily as it was. After commit, dailyArchives, excellentMarkCount and flowerMarkCount
   * query again because they watch archive_daily.
   */
  public override suspend fun insertDailyArchives(rows: List<ArchiveDailyEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfArchiveDailyEntity.insert(_connection, rows)
  }

  /**
   * Writes one note through the insert adapter inside a write transaction. After commit, the
   * notesForRecord flow queries again because it watches record_student_notes.
   */
  public override suspend fun upsertRecordStudentNote(note: RecordStudentNoteEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecordStudentNoteEntity.insert(_connection, note)
  }

  /**
   * Single-row form of insertStates using the same adapter. After it commits, statesForRecord,
   * allStates and both mark-count flows refresh because they watch student_check_states.
   */
  public override suspend fun upsertState(state: StudentCheckStateEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStudentCheckStateEntity.insert(_connection, state)
  }

  /**
   * Inserts every classroom in the list in one transaction. Afterwards activeClassrooms,
   * disabledClassrooms, firstActiveClassroom and activeClassroomCount run their queries again.
   */
  public override suspend fun insertClassrooms(classrooms: List<ClassroomEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfClassroomEntity.insert(_connection, classrooms)
  }

  /**
   * Inserts the whole student list in one transaction through the first student adapter.
   * Afterwards studentCount, studentCountForClassroom, studentsForClassroom and pinnedStudentCount
   * refresh.
   */
  public override suspend fun insertStudents(students: List<StudentEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStudentEntity.insert(_connection, students)
  }

  /**
   * Uses insertAndReturnIdsList, which returns a List<Long> with one entry per student in the
   * order of the input list. A caller can match each returned value to the student at the same
   * index.
   */
  public override suspend fun insertStudentsIgnoringConflicts(students: List<StudentEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStudentEntity_1.insertAndReturnIdsList(_connection, students)
  }

  /**
   * Writes one RecordUiSettingsEntity. Invalidation works by table name, not by row, so
   * recordUiSettings flows for every recordId query again afterwards.
   */
  public override suspend fun upsertRecordUiSettings(settings: RecordUiSettingsEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecordUiSettingsEntity.insert(_connection, settings)
  }

  /**
   * Inserts check records in one transaction. Every flow that reads check_records,
   * activeRecordCount included, refreshes after commit.
   */
  public override suspend fun insertRecords(records: List<CheckRecordEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCheckRecordEntity.insert(_connection, records)
  }

  /**
   * Writes one MarkSettingsEntity through its adapter. markSettings emits again afterwards, but it
   * only ever sees a row with id 1.
   */
  public override suspend fun upsertMarkSettings(settings: MarkSettingsEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMarkSettingsEntity.insert(_connection, settings)
  }

  /**
   * Inserts a single reward exchange in a write transaction. The rewardExchanges flow watches
   * reward_exchanges and emits a fresh list after commit.
   */
  public override suspend fun insertRewardExchange(exchange: RewardExchangeEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRewardExchangeEntity.insert(_connection, exchange)
  }

  /**
   * Writes the exchange rule row. exchangeRule queries again afterwards, but still returns null
   * unless a row with id 1 exists.
   */
  public override suspend fun upsertExchangeRule(rule: RewardExchangeRuleEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRewardExchangeRuleEntity.insert(_connection, rule)
  }

  /**
   * Inserts reward items in one transaction. rewardItems then emits only the items stored with
   * isActive = 1.
   */
  public override suspend fun insertRewards(rewards: List<RewardItemEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRewardItemEntity.insert(_connection, rewards)
  }

  /**
   * Stores one redemption batch. No method here returns a flow on reward_redemption_batches, so
   * readers see the batch only through the one-shot batch queries.
   */
  public override suspend fun insertRedemptionBatch(batch: RewardRedemptionBatchEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRewardRedemptionBatchEntity.insert(_connection, batch)
  }

  /**
   * Emits every classroom with isDisabled = 0, oldest createdAt first, and emits again each time
   * the classrooms table changes. An empty table, or one holding only disabled rows, gives an
   * empty list rather than null.
   */
  public override fun activeClassrooms(): RepositoryFlow<List<ClassroomEntity>> {
    val __sql = "SELECT * FROM classrooms WHERE isDisabled = 0 ORDER BY createdAt ASC"
    // The table array must name every table the SQL reads. A table left out would not trigger a
    // new query when it changes, and the flow would keep its last result. The false argument keeps
    // the query out of a transaction.
    return createFlow(__db, false, arrayOf("classrooms")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      // The try/finally closes the prepared statement even when a column lookup or a row read
      // throws.
      try {
        // Column positions are found by name once per run, because SELECT * takes its column order
        // from the table definition. A renamed or missing column throws here, before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSchoolYear: Int = getColumnIndexOrThrow(_stmt, "schoolYear")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
        val _columnIndexOfAvatarUri: Int = getColumnIndexOrThrow(_stmt, "avatarUri")
        val _columnIndexOfIsDisabled: Int = getColumnIndexOrThrow(_stmt, "isDisabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfArchivedStudentCount: Int = getColumnIndexOrThrow(_stmt, "archivedStudentCount")
        // A new list is built on each run, so every emission is a separate list object.
        val _result: MutableList<ClassroomEntity> = mutableListOf()
        // step() moves to the next row and returns false once the rows run out. The loop body runs
        // once per classroom, and not at all on an empty result.
        while (_stmt.step()) {
          val _item: ClassroomEntity
          val _tmpId: String
          // id, name, schoolYear and iconName are read without an isNull test because
          // ClassroomEntity declares them as non-null String.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSchoolYear: String
          _tmpSchoolYear = _stmt.getText(_columnIndexOfSchoolYear)
          val _tmpIconName: String
          _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          // avatarUri may be NULL. Testing isNull first maps SQL NULL to Kotlin null, and
          // updateClassroomAvatar called with null is what stores that NULL.
          val _tmpAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null
          } else {
            _tmpAvatarUri = _stmt.getText(_columnIndexOfAvatarUri)
          }
          val _tmpIsDisabled: Boolean
          // The integer flag becomes a Boolean by comparing it with zero: a stored 0 gives false,
          // and 1 or any other non-zero value gives true.
          _tmpIsDisabled = _stmt.getLong(_columnIndexOfIsDisabled).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // archivedAt stays null until archiveClassroom stores a time for this row.
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpArchivedStudentCount: Int?
          if (_stmt.isNull(_columnIndexOfArchivedStudentCount)) {
            _tmpArchivedStudentCount = null
          } else {
            // The count is read as Long and narrowed to Int, so a stored 28 becomes 28. NULL stays
            // null, which is the state before archiveClassroom runs.
            _tmpArchivedStudentCount = _stmt.getLong(_columnIndexOfArchivedStudentCount).toInt()
          }
          // Arguments are passed by position in ClassroomEntity's constructor order. Adding or
          // reordering entity fields means updating this call and the matching calls in the other
          // classroom reads.
          _item =
              ClassroomEntity(_tmpId,_tmpName,_tmpSchoolYear,_tmpIconName,_tmpAvatarUri,_tmpIsDisabled,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchivedAt,_tmpArchivedStudentCount)
          _result.add(_item)
        }
        // The list is the lambda's last expression, which makes it the value the flow emits for
        // this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists classrooms with isDisabled = 1, most recently updated first. setClassroomDisabled and
   * archiveClassroom both set updatedAt when they switch a classroom off, so the classroom changed
   * last appears at the head of the list.
   */
  public override fun disabledClassrooms(): RepositoryFlow<List<ClassroomEntity>> {
    // The filters compare with the exact values 0 and 1. setClassroomDisabled and archiveClassroom
    // only ever store 1 or 0 in isDisabled.
    val __sql = "SELECT * FROM classrooms WHERE isDisabled = 1 ORDER BY updatedAt DESC"
    // Shares the classrooms table name with activeClassrooms, so one write that disables a
    // classroom refreshes both flows: the row leaves one list and joins the other.
    return createFlow(__db, false, arrayOf("classrooms")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSchoolYear: Int = getColumnIndexOrThrow(_stmt, "schoolYear")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
        val _columnIndexOfAvatarUri: Int = getColumnIndexOrThrow(_stmt, "avatarUri")
        val _columnIndexOfIsDisabled: Int = getColumnIndexOrThrow(_stmt, "isDisabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfArchivedStudentCount: Int = getColumnIndexOrThrow(_stmt, "archivedStudentCount")
        val _result: MutableList<ClassroomEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ClassroomEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSchoolYear: String
          _tmpSchoolYear = _stmt.getText(_columnIndexOfSchoolYear)
          val _tmpIconName: String
          _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          val _tmpAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null
          } else {
            _tmpAvatarUri = _stmt.getText(_columnIndexOfAvatarUri)
          }
          val _tmpIsDisabled: Boolean
          _tmpIsDisabled = _stmt.getLong(_columnIndexOfIsDisabled).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpArchivedStudentCount: Int?
          if (_stmt.isNull(_columnIndexOfArchivedStudentCount)) {
            _tmpArchivedStudentCount = null
          } else {
            _tmpArchivedStudentCount = _stmt.getLong(_columnIndexOfArchivedStudentCount).toInt()
          }
          // Same positional mapping as activeClassrooms. Every classroom read must stay in step
          // with the entity's constructor.
          _item =
              ClassroomEntity(_tmpId,_tmpName,_tmpSchoolYear,_tmpIconName,_tmpAvatarUri,_tmpIsDisabled,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchivedAt,_tmpArchivedStudentCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the oldest active classroom, which is the row activeClassrooms would list first, or null
   * when none is active. When two rows share a createdAt, SQLite decides which one comes first.
   */
  public override fun firstActiveClassroom(): RepositoryFlow<ClassroomEntity?> {
    val __sql = "SELECT * FROM classrooms WHERE isDisabled = 0 ORDER BY createdAt ASC LIMIT 1"
    return createFlow(__db, false, arrayOf("classrooms")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSchoolYear: Int = getColumnIndexOrThrow(_stmt, "schoolYear")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
        val _columnIndexOfAvatarUri: Int = getColumnIndexOrThrow(_stmt, "avatarUri")
        val _columnIndexOfIsDisabled: Int = getColumnIndexOrThrow(_stmt, "isDisabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfArchivedStudentCount: Int = getColumnIndexOrThrow(_stmt, "archivedStudentCount")
        val _result: ClassroomEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSchoolYear: String
          _tmpSchoolYear = _stmt.getText(_columnIndexOfSchoolYear)
          val _tmpIconName: String
          _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          val _tmpAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null
          } else {
            _tmpAvatarUri = _stmt.getText(_columnIndexOfAvatarUri)
          }
          val _tmpIsDisabled: Boolean
          _tmpIsDisabled = _stmt.getLong(_columnIndexOfIsDisabled).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpArchivedStudentCount: Int?
          if (_stmt.isNull(_columnIndexOfArchivedStudentCount)) {
            _tmpArchivedStudentCount = null
          } else {
            _tmpArchivedStudentCount = _stmt.getLong(_columnIndexOfArchivedStudentCount).toInt()
          }
          _result =
              ClassroomEntity(_tmpId,_tmpName,_tmpSchoolYear,_tmpIconName,_tmpAvatarUri,_tmpIsDisabled,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchivedAt,_tmpArchivedStudentCount)
        } else {
          // The null result is emitted like any other value, so collectors see null whenever the
          // last active classroom is disabled or deleted.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot lookup by id that runs read-only and outside a transaction. There is no isDisabled
   * filter, so disabled and archived classrooms are returned too; an unknown id gives null.
   */
  public override suspend fun classroomOnce(id: String): ClassroomEntity? {
    val __sql = "SELECT * FROM classrooms WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        // Parameters are numbered from 1; this binds id to the single ? in the WHERE clause.
        var _argIndex = 1
        // Binding comes before the column lookups and the first step(), since step() runs the
        // query with whatever values are bound at that moment.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSchoolYear: Int = getColumnIndexOrThrow(_stmt, "schoolYear")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
        val _columnIndexOfAvatarUri: Int = getColumnIndexOrThrow(_stmt, "avatarUri")
        val _columnIndexOfIsDisabled: Int = getColumnIndexOrThrow(_stmt, "isDisabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfArchivedStudentCount: Int = getColumnIndexOrThrow(_stmt, "archivedStudentCount")
        // Declared without a value, so each branch below must assign it exactly once; the compiler
        // checks that both paths do.
        val _result: ClassroomEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSchoolYear: String
          _tmpSchoolYear = _stmt.getText(_columnIndexOfSchoolYear)
          val _tmpIconName: String
          _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          val _tmpAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null
          } else {
            _tmpAvatarUri = _stmt.getText(_columnIndexOfAvatarUri)
          }
          val _tmpIsDisabled: Boolean
          _tmpIsDisabled = _stmt.getLong(_columnIndexOfIsDisabled).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpArchivedStudentCount: Int?
          if (_stmt.isNull(_columnIndexOfArchivedStudentCount)) {
            _tmpArchivedStudentCount = null
          } else {
            _tmpArchivedStudentCount = _stmt.getLong(_columnIndexOfArchivedStudentCount).toInt()
          }
          _result =
              ClassroomEntity(_tmpId,_tmpName,_tmpSchoolYear,_tmpIconName,_tmpAvatarUri,_tmpIsDisabled,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchivedAt,_tmpArchivedStudentCount)
        } else {
          // An unknown id reaches this branch, and the suspend call returns null to its caller.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every classroom row, active and disabled alike.
   */
  public override suspend fun classroomCountOnce(): Int {
    val __sql = "SELECT COUNT(*) FROM classrooms"
    return performSuspending(__db, true, false) { _connection ->
          val _stmt = _connection.prepare(__sql)
          try {
            val _result: Int
            // COUNT(*) always yields exactly one row, so the else branch that gives 0 is only a
            // fallback for a step() that finds nothing.
            if (_stmt.step()) {
              val _tmp: Int
              // Column 0 is read by position because the COUNT expression has no column name to
              // look up. The Long is narrowed to Int.
              _tmp = _stmt.getLong(0).toInt()
              _result = _tmp
            } else {
              _result = 0
            }
            // This Int becomes the lambda's value, and performSuspending hands it back as the
            // function's result.
            _result
          } finally {
            _stmt.close()
          }
        }
  }

  /**
   * Reads every classroom row regardless of isDisabled. With no ORDER BY, the row order is
   * whatever SQLite produces, so a caller that needs a stable order must sort the list.
   */
  public override suspend fun allClassroomsOnce(): List<ClassroomEntity> {
    val __sql = "SELECT * FROM classrooms"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSchoolYear: Int = getColumnIndexOrThrow(_stmt, "schoolYear")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
        val _columnIndexOfAvatarUri: Int = getColumnIndexOrThrow(_stmt, "avatarUri")
        val _columnIndexOfIsDisabled: Int = getColumnIndexOrThrow(_stmt, "isDisabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfArchivedStudentCount: Int = getColumnIndexOrThrow(_stmt, "archivedStudentCount")
        val _result: MutableList<ClassroomEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ClassroomEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSchoolYear: String
          _tmpSchoolYear = _stmt.getText(_columnIndexOfSchoolYear)
          val _tmpIconName: String
          _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          val _tmpAvatarUri: String?
          if (_stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null
          } else {
            _tmpAvatarUri = _stmt.getText(_columnIndexOfAvatarUri)
          }
          val _tmpIsDisabled: Boolean
          _tmpIsDisabled = _stmt.getLong(_columnIndexOfIsDisabled).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpArchivedStudentCount: Int?
          if (_stmt.isNull(_columnIndexOfArchivedStudentCount)) {
            _tmpArchivedStudentCount = null
          } else {
            _tmpArchivedStudentCount = _stmt.getLong(_columnIndexOfArchivedStudentCount).toInt()
          }
          _item =
              ClassroomEntity(_tmpId,_tmpName,_tmpSchoolYear,_tmpIconName,_tmpAvatarUri,_tmpIsDisabled,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchivedAt,_tmpArchivedStudentCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Archives an active classroom in one statement. It sets isDisabled, archivedAt,
   * archivedStudentCount and updatedAt together, and returns the Int that getTotalChangedRows gives on the same
   * connection after the update.
   */
  public override suspend fun archiveClassroom(
    id: String,
    archivedAt: Long,
    archivedStudentCount: Int,
  ): Int {
    // The isDisabled = 0 guard makes the update apply at most once per classroom. A second call
    // for the same id, or a call for a classroom already disabled, matches no row and leaves the
    // stored archive values as they were.
    val __sql =
        "UPDATE classrooms SET isDisabled = 1, archivedAt = ?, archivedStudentCount = ?, updatedAt = ? WHERE id = ? AND isDisabled = 0"
    // Runs as a write inside a transaction, so the four column changes are committed together.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        // Bind positions follow the order of the ? marks in the SQL. For archiveClassroom("c1",
        // 1000, 28) the bindings are 1 = 1000, 2 = 28, 3 = 1000 and 4 = "c1".
        var _argIndex = 1
        _stmt.bindLong(_argIndex, archivedAt)
        _argIndex = 2
        // The Int is widened to Long for bindLong, so no value is lost.
        _stmt.bindLong(_argIndex, archivedStudentCount.toLong())
        // updatedAt takes the archive time as well
        _argIndex = 3
        _stmt.bindLong(_argIndex, archivedAt)
        _argIndex = 4
        // id is bound last because the WHERE clause comes after the SET list.
        _stmt.bindText(_argIndex, id)
        // step() runs the UPDATE. Its Boolean result is ignored because an UPDATE returns no rows.
        _stmt.step()
        // Read on the same connection right after step() and before the finally closes the
        // statement, so no other statement runs in between. The count becomes the lambda's value
        // and the method's return value.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live count of records with isArchived = 0. It drops as soon as finishArchive sets isArchived =
   * 1 on a record, because both touch check_records.
   */
  public override fun activeRecordCount(): RepositoryFlow<Int> {
    val __sql = "SELECT COUNT(*) FROM check_records WHERE isArchived = 0"
    return createFlow(__db, false, arrayOf("check_records")) { _connection ->
          val _stmt = _connection.prepare(__sql)
          try {
            val _result: Int
            if (_stmt.step()) {
              val _tmp: Int
              _tmp = _stmt.getLong(0).toInt()
              _result = _tmp
            } else {
              // Fallback for a step() that returns no row; COUNT(*) itself always returns one.
              _result = 0
            }
            _result
          } finally {
            _stmt.close()
          }
        }
  }

  /**
   * Every check record, archived or not, in no set order. The flow runs again after any write to
   * check_records.
   */
  public override fun allRecords(): RepositoryFlow<List<CheckRecordEntity>> {
    val __sql = "SELECT * FROM check_records"
    return createFlow(__db, false, arrayOf("check_records")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        // compacted is a separate column from isArchived. finishArchive sets both to 1, while
        // pendingArchiveCompaction looks for rows where compacted is still 0.
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          // classroomId is nullable on records, so a record can be stored without a classroom id.
          // classroomNameSnapshot, by contrast, is always read as non-null text.
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          // mood is nullable. updateRecordMood stores NULL when given null, and this read turns it
          // back into null.
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          // isArchived is the flag that every active-versus-archived filter on check_records
          // compares with 0 or 1.
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            // archivedAt stays null until finishArchive stores the archive time.
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          // archivedMissing, archivedExcellent and archivedFlowers are the counts finishArchive
          // stores. Each is read as Long and narrowed to Int.
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          // Thirteen arguments in CheckRecordEntity's constructor order. Every check record read
          // in this class builds the entity with the same sequence.
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All records of one classroom, archived ones included, newest createdAt first.
   * recordsForClassroom uses the same filter plus isArchived = 0.
   */
  public override fun allRecordsForClassroom(classroomId: String): RepositoryFlow<List<CheckRecordEntity>> {
    val __sql = "SELECT * FROM check_records WHERE classroomId = ? ORDER BY createdAt DESC"
    // Any change to check_records re-runs this flow, not only changes to this classroom's rows. A
    // write for another classroom therefore just recomputes the same list.
    return createFlow(__db, false, arrayOf("check_records")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        // A record whose classroomId is NULL never matches classroomId = ?, because a comparison
        // with NULL is never true in SQL.
        _stmt.bindText(_argIndex, classroomId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one record by id, archived or not. There is no LIMIT, but only the first row is read,
   * and an unknown id gives null.
   */
  public override suspend fun recordOnce(id: String): CheckRecordEntity? {
    val __sql = "SELECT * FROM check_records WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: CheckRecordEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _result =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
        } else {
          // Reached when no row has this id; the caller receives null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Snapshot of all records, read-only and outside a transaction. There is no ORDER BY, so the row
   * order is not fixed.
   */
  public override suspend fun allRecordsOnce(): List<CheckRecordEntity> {
    val __sql = "SELECT * FROM check_records"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Active records created strictly before the cutoff, oldest first. With a cutoff of 1000, a
   * record created at 999 is included and one created at exactly 1000 is not.
   */
  public override suspend fun activeRecordsBefore(createdAt: Long): List<CheckRecordEntity> {
    val __sql =
        "SELECT * FROM check_records WHERE isArchived = 0 AND createdAt < ? ORDER BY createdAt ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        // The cutoff is bound as a Long, matching the integer createdAt column.
        _stmt.bindLong(_argIndex, createdAt)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          // Always false in this result, because the WHERE clause keeps only rows with isArchived
          // = 0.
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Archived records only, newest createdAt first. A record joins this list when finishArchive
   * sets isArchived = 1, and the same write removes it from allActiveRecords.
   */
  public override fun archivedRecords(): RepositoryFlow<List<CheckRecordEntity>> {
    val __sql = "SELECT * FROM check_records WHERE isArchived = 1 ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("check_records")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          // Always true in this result, because the query selects isArchived = 1.
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Mirror of archivedRecords for isArchived = 0, newest first. activeRecordCount counts the same
   * set of rows.
   */
  public override fun allActiveRecords(): RepositoryFlow<List<CheckRecordEntity>> {
    val __sql = "SELECT * FROM check_records WHERE isArchived = 0 ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("check_records")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every UI-settings row in one snapshot. All four columns are mapped as non-null text,
   * with no isNull tests.
   */
  public override suspend fun allRecordUiSettingsOnce(): List<RecordUiSettingsEntity> {
    val __sql = "SELECT * FROM record_ui_settings"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfActionMode: Int = getColumnIndexOrThrow(_stmt, "actionMode")
        val _columnIndexOfVisibilityFilter: Int = getColumnIndexOrThrow(_stmt, "visibilityFilter")
        val _result: MutableList<RecordUiSettingsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordUiSettingsEntity
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpActionMode: String
          _tmpActionMode = _stmt.getText(_columnIndexOfActionMode)
          val _tmpVisibilityFilter: String
          _tmpVisibilityFilter = _stmt.getText(_columnIndexOfVisibilityFilter)
          // Positional arguments in RecordUiSettingsEntity's order: recordId, classroomId,
          // actionMode, visibilityFilter.
          _item = RecordUiSettingsEntity(_tmpRecordId,_tmpClassroomId,_tmpActionMode,_tmpVisibilityFilter)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every per-student check state in the table, unordered and read-only.
   */
  public override suspend fun allStatesOnce(): List<StudentCheckStateEntity> {
    val __sql = "SELECT * FROM student_check_states"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsExcellent: Int = getColumnIndexOrThrow(_stmt, "isExcellent")
        val _columnIndexOfFlowerCount: Int = getColumnIndexOrThrow(_stmt, "flowerCount")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfHasFlag: Int = getColumnIndexOrThrow(_stmt, "hasFlag")
        val _columnIndexOfStarCount: Int = getColumnIndexOrThrow(_stmt, "starCount")
        val _result: MutableList<StudentCheckStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentCheckStateEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          // studentId is nullable on a state, while studentNumber and studentNameSnapshot are
          // always read. A state can therefore carry a number and a name without a student id.
          val _tmpStudentId: String?
          if (_stmt.isNull(_columnIndexOfStudentId)) {
            _tmpStudentId = null
          } else {
            _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          }
          val _tmpStudentNumber: Int
          // studentNumber is stored as an integer and narrowed to Int here, the column that the
          // state reads sort on.
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpIsCompleted: Boolean
          _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
          val _tmpIsExcellent: Boolean
          _tmpIsExcellent = _stmt.getLong(_columnIndexOfIsExcellent).toInt() != 0
          val _tmpFlowerCount: Int
          // flowerCount and starCount are the per-state values that flowerMarkCount and
          // excellentMarkCount sum over student_check_states.
          _tmpFlowerCount = _stmt.getLong(_columnIndexOfFlowerCount).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpHasFlag: Boolean
          _tmpHasFlag = _stmt.getLong(_columnIndexOfHasFlag).toInt() != 0
          val _tmpStarCount: Int
          _tmpStarCount = _stmt.getLong(_columnIndexOfStarCount).toInt()
          // Eleven positional arguments in StudentCheckStateEntity's order. The other state reads
          // in this class use the same sequence.
          _item =
              StudentCheckStateEntity(_tmpId,_tmpRecordId,_tmpStudentId,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpIsCompleted,_tmpIsExcellent,_tmpFlowerCount,_tmpUpdatedAt,_tmpHasFlag,_tmpStarCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the one state for a record and student pair, or null. studentId = ? is never true for a
   * NULL studentId, so states stored without a student id are never found this way.
   */
  public override suspend fun stateForRecordStudent(recordId: String, studentId: String): StudentCheckStateEntity? {
    val __sql = "SELECT * FROM student_check_states WHERE recordId = ? AND studentId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        // recordId goes to position 1 and studentId to position 2, in the order they appear in the
        // WHERE clause.
        _stmt.bindText(_argIndex, recordId)
        _argIndex = 2
        _stmt.bindText(_argIndex, studentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsExcellent: Int = getColumnIndexOrThrow(_stmt, "isExcellent")
        val _columnIndexOfFlowerCount: Int = getColumnIndexOrThrow(_stmt, "flowerCount")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfHasFlag: Int = getColumnIndexOrThrow(_stmt, "hasFlag")
        val _columnIndexOfStarCount: Int = getColumnIndexOrThrow(_stmt, "starCount")
        val _result: StudentCheckStateEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String?
          if (_stmt.isNull(_columnIndexOfStudentId)) {
            _tmpStudentId = null
          } else {
            _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          }
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpIsCompleted: Boolean
          _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
          val _tmpIsExcellent: Boolean
          _tmpIsExcellent = _stmt.getLong(_columnIndexOfIsExcellent).toInt() != 0
          val _tmpFlowerCount: Int
          _tmpFlowerCount = _stmt.getLong(_columnIndexOfFlowerCount).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpHasFlag: Boolean
          _tmpHasFlag = _stmt.getLong(_columnIndexOfHasFlag).toInt() != 0
          val _tmpStarCount: Int
          _tmpStarCount = _stmt.getLong(_columnIndexOfStarCount).toInt()
          _result =
              StudentCheckStateEntity(_tmpId,_tmpRecordId,_tmpStudentId,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpIsCompleted,_tmpIsExcellent,_tmpFlowerCount,_tmpUpdatedAt,_tmpHasFlag,_tmpStarCount)
        } else {
          // No state exists yet for this pair, so null is returned rather than a default entity.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live list of all states across all records. It runs again after any write to
   * student_check_states, including deleteRecordStates and deleteAllStates.
   */
  public override fun allStates(): RepositoryFlow<List<StudentCheckStateEntity>> {
    val __sql = "SELECT * FROM student_check_states"
    return createFlow(__db, false, arrayOf("student_check_states")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsExcellent: Int = getColumnIndexOrThrow(_stmt, "isExcellent")
        val _columnIndexOfFlowerCount: Int = getColumnIndexOrThrow(_stmt, "flowerCount")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfHasFlag: Int = getColumnIndexOrThrow(_stmt, "hasFlag")
        val _columnIndexOfStarCount: Int = getColumnIndexOrThrow(_stmt, "starCount")
        val _result: MutableList<StudentCheckStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentCheckStateEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String?
          if (_stmt.isNull(_columnIndexOfStudentId)) {
            _tmpStudentId = null
          } else {
            _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          }
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpIsCompleted: Boolean
          _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
          val _tmpIsExcellent: Boolean
          _tmpIsExcellent = _stmt.getLong(_columnIndexOfIsExcellent).toInt() != 0
          val _tmpFlowerCount: Int
          _tmpFlowerCount = _stmt.getLong(_columnIndexOfFlowerCount).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpHasFlag: Boolean
          _tmpHasFlag = _stmt.getLong(_columnIndexOfHasFlag).toInt() != 0
          val _tmpStarCount: Int
          _tmpStarCount = _stmt.getLong(_columnIndexOfStarCount).toInt()
          _item =
              StudentCheckStateEntity(_tmpId,_tmpRecordId,_tmpStudentId,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpIsCompleted,_tmpIsExcellent,_tmpFlowerCount,_tmpUpdatedAt,_tmpHasFlag,_tmpStarCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the settings row for one record, or null while none exists. The flow queries again on
   * any change to record_ui_settings, so writes for other records also make it run.
   */
  public override fun recordUiSettings(recordId: String): RepositoryFlow<RecordUiSettingsEntity?> {
    val __sql =
        "SELECT * FROM record_ui_settings WHERE recordId = ?"
    return createFlow(__db, false, arrayOf("record_ui_settings")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, recordId)
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfActionMode: Int = getColumnIndexOrThrow(_stmt, "actionMode")
        val _columnIndexOfVisibilityFilter: Int = getColumnIndexOrThrow(_stmt, "visibilityFilter")
        // Only the first matching row is read; with no row the flow emits null.
        val _result: RecordUiSettingsEntity?
        if (_stmt.step()) {
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpActionMode: String
          _tmpActionMode = _stmt.getText(_columnIndexOfActionMode)
          val _tmpVisibilityFilter: String
          _tmpVisibilityFilter = _stmt.getText(_columnIndexOfVisibilityFilter)
          _result = RecordUiSettingsEntity(_tmpRecordId,_tmpClassroomId,_tmpActionMode,_tmpVisibilityFilter)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Active records of one classroom, newest first. Archiving a record through finishArchive
   * removes it from this list on the next emission.
   */
  public override fun recordsForClassroom(classroomId: String): RepositoryFlow<List<CheckRecordEntity>> {
    val __sql =
        "SELECT * FROM check_records WHERE classroomId = ? AND isArchived = 0 ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("check_records")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        // Same NULL rule as allRecordsForClassroom: records with no classroomId never appear here.
        _stmt.bindText(_argIndex, classroomId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * States of one record ordered by studentNumber. Two states with the same number come back in no
   * fixed order relative to each other.
   */
  public override suspend fun statesForRecordOnce(recordId: String): List<StudentCheckStateEntity> {
    val __sql = "SELECT * FROM student_check_states WHERE recordId = ? ORDER BY studentNumber ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, recordId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsExcellent: Int = getColumnIndexOrThrow(_stmt, "isExcellent")
        val _columnIndexOfFlowerCount: Int = getColumnIndexOrThrow(_stmt, "flowerCount")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfHasFlag: Int = getColumnIndexOrThrow(_stmt, "hasFlag")
        val _columnIndexOfStarCount: Int = getColumnIndexOrThrow(_stmt, "starCount")
        val _result: MutableList<StudentCheckStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentCheckStateEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String?
          if (_stmt.isNull(_columnIndexOfStudentId)) {
            _tmpStudentId = null
          } else {
            _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          }
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpIsCompleted: Boolean
          _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
          val _tmpIsExcellent: Boolean
          _tmpIsExcellent = _stmt.getLong(_columnIndexOfIsExcellent).toInt() != 0
          val _tmpFlowerCount: Int
          _tmpFlowerCount = _stmt.getLong(_columnIndexOfFlowerCount).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpHasFlag: Boolean
          _tmpHasFlag = _stmt.getLong(_columnIndexOfHasFlag).toInt() != 0
          val _tmpStarCount: Int
          _tmpStarCount = _stmt.getLong(_columnIndexOfStarCount).toInt()
          _item =
              StudentCheckStateEntity(_tmpId,_tmpRecordId,_tmpStudentId,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpIsCompleted,_tmpIsExcellent,_tmpFlowerCount,_tmpUpdatedAt,_tmpHasFlag,_tmpStarCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live form of statesForRecordOnce with the same SQL and ordering. It runs again after any
   * change to student_check_states.
   */
  public override fun statesForRecord(recordId: String): RepositoryFlow<List<StudentCheckStateEntity>> {
    val __sql = "SELECT * FROM student_check_states WHERE recordId = ? ORDER BY studentNumber ASC"
    return createFlow(__db, false, arrayOf("student_check_states")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, recordId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsExcellent: Int = getColumnIndexOrThrow(_stmt, "isExcellent")
        val _columnIndexOfFlowerCount: Int = getColumnIndexOrThrow(_stmt, "flowerCount")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfHasFlag: Int = getColumnIndexOrThrow(_stmt, "hasFlag")
        val _columnIndexOfStarCount: Int = getColumnIndexOrThrow(_stmt, "starCount")
        val _result: MutableList<StudentCheckStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentCheckStateEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String?
          if (_stmt.isNull(_columnIndexOfStudentId)) {
            _tmpStudentId = null
          } else {
            _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          }
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpIsCompleted: Boolean
          _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
          val _tmpIsExcellent: Boolean
          _tmpIsExcellent = _stmt.getLong(_columnIndexOfIsExcellent).toInt() != 0
          val _tmpFlowerCount: Int
          _tmpFlowerCount = _stmt.getLong(_columnIndexOfFlowerCount).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpHasFlag: Boolean
          _tmpHasFlag = _stmt.getLong(_columnIndexOfHasFlag).toInt() != 0
          val _tmpStarCount: Int
          _tmpStarCount = _stmt.getLong(_columnIndexOfStarCount).toInt()
          _item =
              StudentCheckStateEntity(_tmpId,_tmpRecordId,_tmpStudentId,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpIsCompleted,_tmpIsExcellent,_tmpFlowerCount,_tmpUpdatedAt,_tmpHasFlag,_tmpStarCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live count of the students in one classroom. It runs again after any change to students,
   * whichever classroom the change belongs to.
   */
  public override fun studentCountForClassroom(classroomId: String): RepositoryFlow<Int> {
    val __sql = "SELECT COUNT(*) FROM students WHERE classroomId = ?"
    return createFlow(__db, false, arrayOf("students")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        // An unknown classroomId binds without error and yields a count of 0.
        _stmt.bindText(_argIndex, classroomId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live count of every student row across all classrooms.
   */
  public override fun studentCount(): RepositoryFlow<Int> {
    val __sql = "SELECT COUNT(*) FROM students"
    return createFlow(__db, false, arrayOf("students")) { _connection ->
          val _stmt = _connection.prepare(__sql)
          try {
            val _result: Int
            if (_stmt.step()) {
              val _tmp: Int
              _tmp = _stmt.getLong(0).toInt()
              _result = _tmp
            } else {
              _result = 0
            }
            _result
          } finally {
            _stmt.close()
          }
        }
  }

  /**
   * Students of one classroom by ascending number. This query does not require number to be
   * unique; countStudentNumberConflict is the separate check for a repeated number.
   */
  public override fun studentsForClassroom(classroomId: String): RepositoryFlow<List<StudentEntity>> {
    val __sql = "SELECT * FROM students WHERE classroomId = ? ORDER BY number ASC"
    return createFlow(__db, false, arrayOf("students")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, classroomId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfGenderTone: Int = getColumnIndexOrThrow(_stmt, "genderTone")
        // isPinned, defaultCompleted and defaultExcellent are integer flags turned into Boolean by
        // comparing with 0. setStudentPinned stores only 1 or 0 in isPinned.
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfDefaultCompleted: Int = getColumnIndexOrThrow(_stmt, "defaultCompleted")
        val _columnIndexOfDefaultExcellent: Int = getColumnIndexOrThrow(_stmt, "defaultExcellent")
        val _columnIndexOfFatherPhone: Int = getColumnIndexOrThrow(_stmt, "fatherPhone")
        val _columnIndexOfMotherPhone: Int = getColumnIndexOrThrow(_stmt, "motherPhone")
        val _columnIndexOfOtherPhone: Int = getColumnIndexOrThrow(_stmt, "otherPhone")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<StudentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpNumber: Int
          // number is narrowed from Long to Int, the same value countStudentNumberConflict
          // compares against.
          _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpGenderTone: String
          _tmpGenderTone = _stmt.getText(_columnIndexOfGenderTone)
          val _tmpIsPinned: Boolean
          _tmpIsPinned = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpDefaultCompleted: Boolean
          _tmpDefaultCompleted = _stmt.getLong(_columnIndexOfDefaultCompleted).toInt() != 0
          val _tmpDefaultExcellent: Boolean
          _tmpDefaultExcellent = _stmt.getLong(_columnIndexOfDefaultExcellent).toInt() != 0
          val _tmpFatherPhone: String
          // The three phone columns are mapped as non-null String with no isNull test, unlike the
          // nullable columns elsewhere in this class.
          _tmpFatherPhone = _stmt.getText(_columnIndexOfFatherPhone)
          val _tmpMotherPhone: String
          _tmpMotherPhone = _stmt.getText(_columnIndexOfMotherPhone)
          val _tmpOtherPhone: String
          _tmpOtherPhone = _stmt.getText(_columnIndexOfOtherPhone)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Thirteen positional arguments in StudentEntity's order. studentOnce and
          // allStudentsOnce use the same sequence.
          _item =
              StudentEntity(_tmpId,_tmpClassroomId,_tmpNumber,_tmpName,_tmpGenderTone,_tmpIsPinned,_tmpDefaultCompleted,_tmpDefaultExcellent,_tmpFatherPhone,_tmpMotherPhone,_tmpOtherPhone,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every student of every classroom, unordered and read-only.
   */
  public override suspend fun allStudentsOnce(): List<StudentEntity> {
    val __sql = "SELECT * FROM students"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfGenderTone: Int = getColumnIndexOrThrow(_stmt, "genderTone")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfDefaultCompleted: Int = getColumnIndexOrThrow(_stmt, "defaultCompleted")
        val _columnIndexOfDefaultExcellent: Int = getColumnIndexOrThrow(_stmt, "defaultExcellent")
        val _columnIndexOfFatherPhone: Int = getColumnIndexOrThrow(_stmt, "fatherPhone")
        val _columnIndexOfMotherPhone: Int = getColumnIndexOrThrow(_stmt, "motherPhone")
        val _columnIndexOfOtherPhone: Int = getColumnIndexOrThrow(_stmt, "otherPhone")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<StudentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpNumber: Int
          _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpGenderTone: String
          _tmpGenderTone = _stmt.getText(_columnIndexOfGenderTone)
          val _tmpIsPinned: Boolean
          _tmpIsPinned = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpDefaultCompleted: Boolean
          _tmpDefaultCompleted = _stmt.getLong(_columnIndexOfDefaultCompleted).toInt() != 0
          val _tmpDefaultExcellent: Boolean
          _tmpDefaultExcellent = _stmt.getLong(_columnIndexOfDefaultExcellent).toInt() != 0
          val _tmpFatherPhone: String
          _tmpFatherPhone = _stmt.getText(_columnIndexOfFatherPhone)
          val _tmpMotherPhone: String
          _tmpMotherPhone = _stmt.getText(_columnIndexOfMotherPhone)
          val _tmpOtherPhone: String
          _tmpOtherPhone = _stmt.getText(_columnIndexOfOtherPhone)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              StudentEntity(_tmpId,_tmpClassroomId,_tmpNumber,_tmpName,_tmpGenderTone,_tmpIsPinned,_tmpDefaultCompleted,_tmpDefaultExcellent,_tmpFatherPhone,_tmpMotherPhone,_tmpOtherPhone,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Renames the task of an active record and stamps updatedAt. The isArchived = 0 guard leaves
   * archived records unchanged, and since the method returns Unit the caller cannot tell whether a
   * row matched.
   */
  public override suspend fun updateRecordTaskName(
    id: String,
    taskName: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE check_records SET taskName = ?, updatedAt = ? WHERE id = ? AND isArchived = 0"
    val _stmt = _connection.prepare(_sql)
    try {
      // Positions follow the SET list, then the WHERE clause: 1 = taskName, 2 = updatedAt, 3 = id.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, taskName)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      // No change count is read after this step, which is why the method's result is Unit.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets or clears the mood of an active record. The Int result comes from getTotalChangedRows after the
   * UPDATE, unlike updateRecordTaskName, which returns nothing.
   */
  public override suspend fun updateRecordMood(
    id: String,
    mood: String?,
    updatedAt: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE check_records SET mood = ?, updatedAt = ? WHERE id = ? AND isArchived = 0"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // A null mood is bound as SQL NULL, which clears the column. Any text is stored as given.
      if (mood == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, mood)
      }
      // After the mood, updatedAt and id fill positions 2 and 3.
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
      // Read before the finally closes the statement. A result of 0 follows when no row matched,
      // either because the id is unknown or because the record is archived.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets isDisabled to either value without a guard, so it can also switch an archived classroom
   * back on. It leaves archivedAt and archivedStudentCount unchanged.
   */
  public override suspend fun setClassroomDisabled(
    id: String,
    isDisabled: Boolean,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE classrooms SET isDisabled = ?, updatedAt = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The Boolean is stored as 1 or 0, the two values the classroom reads filter on.
      val _tmp: Int = if (isDisabled) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      // The same updatedAt that disabledClassrooms sorts on, so the classroom changed last moves
      // to the top of that list.
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes one classroom row and returns the Int that getTotalChangedRows gives afterwards. Only the
   * classrooms table is named in this statement.
   */
  public override suspend fun deleteClassroom(id: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM classrooms WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // step() runs the DELETE; the change count is read next on the same connection.
      _stmt.step()
      // The changed-row count is the method's result, so a caller can compare it with 0 to see
      // whether the id existed.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Marks a record archived and compacted in one UPDATE and stores the three summary counts. There
   * is no isArchived guard, so a second call for the same record overwrites the earlier archive
   * time and counts.
   */
  public override suspend fun finishArchive(
    recordId: String,
    archivedAt: Long,
    missingCount: Int,
    excellentCount: Int,
    flowerCount: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE check_records SET isArchived = 1, compacted = 1, archivedAt = ?, updatedAt = ?, archivedMissing = ?, archivedExcellent = ?, archivedFlowers = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      // For finishArchive("r1", 5000, 3, 7, 12) the bindings are 1 = 5000 (archivedAt), 2 = 5000
      // (updatedAt), 3 = 3, 4 = 7, 5 = 12 and 6 = "r1".
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, archivedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, archivedAt)
      _argIndex = 3
      // The three counts are widened from Int to Long for bindLong, so no value is lost.
      _stmt.bindLong(_argIndex, missingCount.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, excellentCount.toLong())
      _argIndex = 5
      _stmt.bindLong(_argIndex, flowerCount.toLong())
      _argIndex = 6
      _stmt.bindText(_argIndex, recordId)
      // After this step the row has compacted = 1, so pendingArchiveCompaction no longer returns
      // it, and allActiveRecords drops it on its next run.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces or clears a classroom's avatar and stamps updatedAt, whether the classroom is active
   * or disabled.
   */
  public override suspend fun updateClassroomAvatar(
    id: String,
    avatarUri: String?,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE classrooms SET avatarUri = ?, updatedAt = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Null binds SQL NULL, which the classroom reads turn back into a null avatarUri.
      if (avatarUri == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, avatarUri)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Renames a classroom and changes its schoolYear. iconName, the avatar and the disabled state
   * stay as they are.
   */
  public override suspend fun updateClassroom(
    id: String,
    name: String,
    schoolYear: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE classrooms SET name = ?, schoolYear = ?, updatedAt = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      // Positions: 1 = name, 2 = schoolYear, 3 = updatedAt, 4 = id.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      _argIndex = 2
      _stmt.bindText(_argIndex, schoolYear)
      _argIndex = 3
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 4
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * One student by id, or null if none exists. It runs read-only, outside a transaction.
   */
  public override suspend fun studentOnce(id: String): StudentEntity? {
    val __sql = "SELECT * FROM students WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfGenderTone: Int = getColumnIndexOrThrow(_stmt, "genderTone")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfDefaultCompleted: Int = getColumnIndexOrThrow(_stmt, "defaultCompleted")
        val _columnIndexOfDefaultExcellent: Int = getColumnIndexOrThrow(_stmt, "defaultExcellent")
        val _columnIndexOfFatherPhone: Int = getColumnIndexOrThrow(_stmt, "fatherPhone")
        val _columnIndexOfMotherPhone: Int = getColumnIndexOrThrow(_stmt, "motherPhone")
        val _columnIndexOfOtherPhone: Int = getColumnIndexOrThrow(_stmt, "otherPhone")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: StudentEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpNumber: Int
          _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpGenderTone: String
          _tmpGenderTone = _stmt.getText(_columnIndexOfGenderTone)
          val _tmpIsPinned: Boolean
          _tmpIsPinned = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpDefaultCompleted: Boolean
          _tmpDefaultCompleted = _stmt.getLong(_columnIndexOfDefaultCompleted).toInt() != 0
          val _tmpDefaultExcellent: Boolean
          _tmpDefaultExcellent = _stmt.getLong(_columnIndexOfDefaultExcellent).toInt() != 0
          val _tmpFatherPhone: String
          _tmpFatherPhone = _stmt.getText(_columnIndexOfFatherPhone)
          val _tmpMotherPhone: String
          _tmpMotherPhone = _stmt.getText(_columnIndexOfMotherPhone)
          val _tmpOtherPhone: String
          _tmpOtherPhone = _stmt.getText(_columnIndexOfOtherPhone)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              StudentEntity(_tmpId,_tmpClassroomId,_tmpNumber,_tmpName,_tmpGenderTone,_tmpIsPinned,_tmpDefaultCompleted,_tmpDefaultExcellent,_tmpFatherPhone,_tmpMotherPhone,_tmpOtherPhone,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          // An unknown id ends here and the caller gets null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rewrites every editable student field, genderTone included. The number is written as given;
   * countStudentNumberConflict is a separate read that callers run on their own.
   */
  public override suspend fun updateStudentProfile(
    id: String,
    number: Int,
    name: String,
    genderTone: String,
    fatherPhone: String,
    motherPhone: String,
    otherPhone: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE students SET number = ?, name = ?, genderTone = ?, fatherPhone = ?, motherPhone = ?, otherPhone = ?, updatedAt = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      // Eight positions in SET order: number, name, genderTone, fatherPhone, motherPhone,
      // otherPhone, updatedAt, then id for the WHERE clause.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, number.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, name)
      _argIndex = 3
      _stmt.bindText(_argIndex, genderTone)
      _argIndex = 4
      _stmt.bindText(_argIndex, fatherPhone)
      _argIndex = 5
      _stmt.bindText(_argIndex, motherPhone)
      _argIndex = 6
      _stmt.bindText(_argIndex, otherPhone)
      _argIndex = 7
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 8
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts the other students in the same classroom that already use a number, leaving out the
   * student being edited. With A and B both numbered 3 in classroom c1,
   * countStudentNumberConflict("c1", 3, A's id) returns 1, because only B counts.
   */
  public override suspend fun countStudentNumberConflict(
    classroomId: String,
    number: Int,
    excludingId: String,
  ): Int {
    // When excludingId matches no student, id != ? skips nothing, so every holder of the number is
    // counted.
    val __sql = "SELECT COUNT(*) FROM students WHERE classroomId = ? AND number = ? AND id != ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, classroomId)
        _argIndex = 2
        // The number is bound as Long to compare with the integer number column.
        _stmt.bindLong(_argIndex, number.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, excludingId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only genderTone and updatedAt, leaving the other student fields alone.
   */
  public override suspend fun updateStudentGender(
    id: String,
    genderTone: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE students SET genderTone = ?, updatedAt = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, genderTone)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same as updateStudentProfile but without genderTone: seven positions, and the stored
   * genderTone keeps its value.
   */
  public override suspend fun updateStudent(
    id: String,
    number: Int,
    name: String,
    fatherPhone: String,
    motherPhone: String,
    otherPhone: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE students SET number = ?, name = ?, fatherPhone = ?, motherPhone = ?, otherPhone = ?, updatedAt = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, number.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, name)
      _argIndex = 3
      _stmt.bindText(_argIndex, fatherPhone)
      _argIndex = 4
      _stmt.bindText(_argIndex, motherPhone)
      _argIndex = 5
      _stmt.bindText(_argIndex, otherPhone)
      _argIndex = 6
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 7
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Pins or unpins a student. pinnedStudentCount runs again because it watches students.
   */
  public override suspend fun setStudentPinned(
    id: String,
    isPinned: Boolean,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE students SET isPinned = ?, updatedAt = ? WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (isPinned) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes one student by id. Only the students table is named in this statement.
   */
  public override suspend fun deleteStudent(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM students WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the given ids within one classroom only. An id that belongs to another classroom stays
   * untouched. The Int result comes from getTotalChangedRows after the DELETE.
   */
  public override suspend fun deleteStudents(classroomId: String, ids: Set<String>): Int {
    // The SQL is built at call time because the number of ? marks in the IN list depends on
    // ids.size. For two ids the text becomes "DELETE FROM students WHERE classroomId = ? AND id IN
    // (?,?)".
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM students WHERE classroomId = ? AND id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one ? per id, separated by commas.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL is built once per call outside the lambda, then prepared inside it on the connection
    // that performSuspending provides.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, classroomId)
        // the id placeholders follow the classroom id
        _argIndex = 2
        // The Set is bound in its iteration order. Every id placeholder sits in the same IN list,
        // so the order does not change which rows are deleted.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        // The count covers only rows that matched both the classroom and one of the ids.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every student in every classroom in one statement. studentsForClassroom then emits
   * empty lists, and the student counts emit 0.
   */
  public override suspend fun deleteAllStudents(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM students"
    val _stmt = _connection.prepare(_sql)
    try {
      // No bindings come first because this statement has no ? parameters.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every classroom row in one statement. The classroom flows then emit empty lists, null
   * or 0.
   */
  public override suspend fun deleteAllClassrooms(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM classrooms"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes classrooms whose id begins with demo-class-, plus the two ids listed in the IN clause.
   * The % in LIKE matches any remaining characters, and SQLite compares ASCII letters without
   * regard to case; every other classroom is left alone.
   */
  public override suspend fun deleteBuiltInTestClassrooms(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM classrooms WHERE id LIKE 'demo-class-%' OR id IN ('class-default', 'class-2')"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes classrooms by a list of ids. Duplicates each take their own placeholder and do no
   * harm. An empty list binds nothing. The result comes from getTotalChangedRows.
   */
  public override suspend fun deleteClassrooms(ids: List<String>): Int {
    // For ids ["a", "b", "a"] the SQL becomes "DELETE FROM classrooms WHERE id IN (?,?,?)", so the
    // repeated id still gets its own placeholder.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM classrooms WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        // Binding starts at 1 because the IN list is the only parameter group, unlike
        // deleteStudents, where the classroom id takes position 1.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every check record row. Only check_records is named, so student_check_states rows are
   * cleared separately, by deleteAllStates.
   */
  public override suspend fun deleteAllRecords(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM check_records"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes records whose id begins with demo-record-, plus the three listed ids.
   * student_check_states is not named in this statement.
   */
  public override suspend fun deleteBuiltInTestRecords(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM check_records WHERE id LIKE 'demo-record-%' OR id IN ('record-latest', 'record-2', 'record-3')"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes one record. Its states are removed by deleteRecordStates, the method that names
   * student_check_states.
   */
  public override suspend fun deleteRecord(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM check_records WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears all per-student states. excellentMarkCount and flowerMarkCount then fall to the totals
   * from archive_daily alone.
   */
  public override suspend fun deleteAllStates(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM student_check_states"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every state of one record. statesForRecord for that record then emits an empty list.
   */
  public override suspend fun deleteRecordStates(recordId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM student_check_states WHERE recordId = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, recordId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Daily archive rows of one classroom ordered by day. Rows for several students on the same day
   * come back in no fixed order.
   */
  public override fun dailyArchives(classroomId: String): RepositoryFlow<List<ArchiveDailyEntity>> {
    val __sql = "SELECT * FROM archive_daily WHERE classroomId = ? ORDER BY day"
    return createFlow(__db, false, arrayOf("archive_daily")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, classroomId)
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentName: Int = getColumnIndexOrThrow(_stmt, "studentName")
        val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
        val _columnIndexOfMissing: Int = getColumnIndexOrThrow(_stmt, "missing")
        val _columnIndexOfStars: Int = getColumnIndexOrThrow(_stmt, "stars")
        val _columnIndexOfDiamonds: Int = getColumnIndexOrThrow(_stmt, "diamonds")
        val _result: MutableList<ArchiveDailyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArchiveDailyEntity
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpDay: Long
          // day is read as a Long, the same type dailyArchiveOnce binds when it looks up one day
          // exactly.
          _tmpDay = _stmt.getLong(_columnIndexOfDay)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentName: String
          _tmpStudentName = _stmt.getText(_columnIndexOfStudentName)
          val _tmpCompleted: Int
          _tmpCompleted = _stmt.getLong(_columnIndexOfCompleted).toInt()
          val _tmpMissing: Int
          _tmpMissing = _stmt.getLong(_columnIndexOfMissing).toInt()
          val _tmpStars: Int
          _tmpStars = _stmt.getLong(_columnIndexOfStars).toInt()
          val _tmpDiamonds: Int
          _tmpDiamonds = _stmt.getLong(_columnIndexOfDiamonds).toInt()
          _item =
              ArchiveDailyEntity(_tmpClassroomId,_tmpStudentId,_tmpDay,_tmpStudentNumber,_tmpStudentName,_tmpCompleted,_tmpMissing,_tmpStars,_tmpDiamonds)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds records that are not yet compacted and are either archived or belong to a disabled
   * classroom. A record with compacted = 0 and isArchived = 0 whose classroom has isDisabled = 1
   * is returned; once finishArchive sets compacted = 1 it is not.
   */
  public override suspend fun pendingArchiveCompaction(): List<CheckRecordEntity> {
    // The subquery reads classrooms as well as check_records. A record with a NULL classroomId is
    // returned only through the isArchived = 1 branch, since NULL IN (...) is never true.
    val __sql =
        "SELECT * FROM check_records WHERE compacted = 0 AND (isArchived = 1 OR classroomId IN (SELECT id FROM classrooms WHERE isDisabled = 1))"
    // This is a one-shot read, so unlike a flow it needs no table list to cover the subquery.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfCompacted: Int = getColumnIndexOrThrow(_stmt, "compacted")
        val _columnIndexOfArchivedMissing: Int = getColumnIndexOrThrow(_stmt, "archivedMissing")
        val _columnIndexOfArchivedExcellent: Int = getColumnIndexOrThrow(_stmt, "archivedExcellent")
        val _columnIndexOfArchivedFlowers: Int = getColumnIndexOrThrow(_stmt, "archivedFlowers")
        val _result: MutableList<CheckRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CheckRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpClassroomId: String?
          if (_stmt.isNull(_columnIndexOfClassroomId)) {
            _tmpClassroomId = null
          } else {
            _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          }
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpMood: String?
          if (_stmt.isNull(_columnIndexOfMood)) {
            _tmpMood = null
          } else {
            _tmpMood = _stmt.getText(_columnIndexOfMood)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpCompacted: Boolean
          _tmpCompacted = _stmt.getLong(_columnIndexOfCompacted).toInt() != 0
          val _tmpArchivedMissing: Int
          _tmpArchivedMissing = _stmt.getLong(_columnIndexOfArchivedMissing).toInt()
          val _tmpArchivedExcellent: Int
          _tmpArchivedExcellent = _stmt.getLong(_columnIndexOfArchivedExcellent).toInt()
          val _tmpArchivedFlowers: Int
          _tmpArchivedFlowers = _stmt.getLong(_columnIndexOfArchivedFlowers).toInt()
          _item =
              CheckRecordEntity(_tmpId,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpTaskName,_tmpMood,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsArchived,_tmpArchivedAt,_tmpCompacted,_tmpArchivedMissing,_tmpArchivedExcellent,_tmpArchivedFlowers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every daily archive row, unordered.
   */
  public override suspend fun dailyArchivesOnce(): List<ArchiveDailyEntity> {
    val __sql = "SELECT * FROM archive_daily"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentName: Int = getColumnIndexOrThrow(_stmt, "studentName")
        val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
        val _columnIndexOfMissing: Int = getColumnIndexOrThrow(_stmt, "missing")
        val _columnIndexOfStars: Int = getColumnIndexOrThrow(_stmt, "stars")
        val _columnIndexOfDiamonds: Int = getColumnIndexOrThrow(_stmt, "diamonds")
        val _result: MutableList<ArchiveDailyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArchiveDailyEntity
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpDay: Long
          _tmpDay = _stmt.getLong(_columnIndexOfDay)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentName: String
          _tmpStudentName = _stmt.getText(_columnIndexOfStudentName)
          val _tmpCompleted: Int
          _tmpCompleted = _stmt.getLong(_columnIndexOfCompleted).toInt()
          val _tmpMissing: Int
          _tmpMissing = _stmt.getLong(_columnIndexOfMissing).toInt()
          val _tmpStars: Int
          _tmpStars = _stmt.getLong(_columnIndexOfStars).toInt()
          val _tmpDiamonds: Int
          _tmpDiamonds = _stmt.getLong(_columnIndexOfDiamonds).toInt()
          _item =
              ArchiveDailyEntity(_tmpClassroomId,_tmpStudentId,_tmpDay,_tmpStudentNumber,_tmpStudentName,_tmpCompleted,_tmpMissing,_tmpStars,_tmpDiamonds)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the row for one classroom, student and day. The result is null if any of the three
   * does not match.
   */
  public override suspend fun dailyArchiveOnce(
    classroomId: String,
    studentId: String,
    day: Long,
  ): ArchiveDailyEntity? {
    val __sql = "SELECT * FROM archive_daily WHERE classroomId = ? AND studentId = ? AND day = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        // Positions: 1 = classroomId, 2 = studentId, both as text, then 3 = day as a Long.
        var _argIndex = 1
        _stmt.bindText(_argIndex, classroomId)
        _argIndex = 2
        _stmt.bindText(_argIndex, studentId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, day)
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentName: Int = getColumnIndexOrThrow(_stmt, "studentName")
        val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
        val _columnIndexOfMissing: Int = getColumnIndexOrThrow(_stmt, "missing")
        val _columnIndexOfStars: Int = getColumnIndexOrThrow(_stmt, "stars")
        val _columnIndexOfDiamonds: Int = getColumnIndexOrThrow(_stmt, "diamonds")
        val _result: ArchiveDailyEntity?
        if (_stmt.step()) {
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpDay: Long
          _tmpDay = _stmt.getLong(_columnIndexOfDay)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentName: String
          _tmpStudentName = _stmt.getText(_columnIndexOfStudentName)
          val _tmpCompleted: Int
          _tmpCompleted = _stmt.getLong(_columnIndexOfCompleted).toInt()
          val _tmpMissing: Int
          _tmpMissing = _stmt.getLong(_columnIndexOfMissing).toInt()
          val _tmpStars: Int
          _tmpStars = _stmt.getLong(_columnIndexOfStars).toInt()
          val _tmpDiamonds: Int
          _tmpDiamonds = _stmt.getLong(_columnIndexOfDiamonds).toInt()
          _result =
              ArchiveDailyEntity(_tmpClassroomId,_tmpStudentId,_tmpDay,_tmpStudentNumber,_tmpStudentName,_tmpCompleted,_tmpMissing,_tmpStars,_tmpDiamonds)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears archive_daily completely. excellentMarkCount and flowerMarkCount then count only
   * student_check_states.
   */
  public override suspend fun deleteDailyArchives(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM archive_daily"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every reward item, active and inactive.
   */
  public override suspend fun deleteAllRewards(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_items"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes exactly the two listed reward ids and nothing else.
   */
  public override suspend fun deleteBuiltInTestRewards(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_items WHERE id IN ('reward-pencil', 'reward-flower')"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes one reward item by id, active or inactive. The result comes from getTotalChangedRows.
   */
  public override suspend fun deleteReward(id: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_items WHERE id = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
      // The change count is read before the statement is closed and returned as the method's
      // result.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAllRewardExchanges(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_exchanges"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes exchanges by their classroomId, using the same prefix and ids that
   * deleteBuiltInTestClassrooms removes from classrooms.
   */
  public override suspend fun deleteBuiltInTestExchanges(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_exchanges WHERE classroomId LIKE 'demo-class-%' OR classroomId IN ('class-default', 'class-2')"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The isArchived = 0 guard means an archived exchange is never deleted by this call. The result
   * comes from getTotalChangedRows.
   */
  public override suspend fun deleteRewardExchange(id: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_exchanges WHERE id = ? AND isArchived = 0"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
      // With the isArchived = 0 guard, an archived id contributes nothing to this count.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Active reward items only (isActive = 1), oldest first. An item stored with isActive = 0 is
   * left out of every emission.
   */
  public override fun rewardItems(): RepositoryFlow<List<RewardItemEntity>> {
    val __sql = "SELECT * FROM reward_items WHERE isActive = 1 ORDER BY createdAt ASC"
    return createFlow(__db, false, arrayOf("reward_items")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCostType: Int = getColumnIndexOrThrow(_stmt, "costType")
        val _columnIndexOfCostAmount: Int = getColumnIndexOrThrow(_stmt, "costAmount")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfStock: Int = getColumnIndexOrThrow(_stmt, "stock")
        val _columnIndexOfTotalStock: Int = getColumnIndexOrThrow(_stmt, "totalStock")
        val _columnIndexOfRedeemedQuantity: Int = getColumnIndexOrThrow(_stmt, "redeemedQuantity")
        val _columnIndexOfAllowsMixed: Int = getColumnIndexOrThrow(_stmt, "allowsMixed")
        val _result: MutableList<RewardItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RewardItemEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCostType: String
          _tmpCostType = _stmt.getText(_columnIndexOfCostType)
          val _tmpCostAmount: Int
          _tmpCostAmount = _stmt.getLong(_columnIndexOfCostAmount).toInt()
          val _tmpIsActive: Boolean
          _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // stock may be NULL and then stays null; otherwise it is narrowed from Long to Int.
          // totalStock, by contrast, stays a Long.
          val _tmpStock: Int?
          if (_stmt.isNull(_columnIndexOfStock)) {
            _tmpStock = null
          } else {
            _tmpStock = _stmt.getLong(_columnIndexOfStock).toInt()
          }
          val _tmpTotalStock: Long?
          if (_stmt.isNull(_columnIndexOfTotalStock)) {
            _tmpTotalStock = null
          } else {
            _tmpTotalStock = _stmt.getLong(_columnIndexOfTotalStock)
          }
          // redeemedQuantity is a non-null Long, read without an isNull test.
          val _tmpRedeemedQuantity: Long
          _tmpRedeemedQuantity = _stmt.getLong(_columnIndexOfRedeemedQuantity)
          val _tmpAllowsMixed: Boolean
          _tmpAllowsMixed = _stmt.getLong(_columnIndexOfAllowsMixed).toInt() != 0
          // Eleven positional arguments in RewardItemEntity's order, shared by rewardItemOnce and
          // allRewardsOnce.
          _item =
              RewardItemEntity(_tmpId,_tmpName,_tmpCostType,_tmpCostAmount,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt,_tmpStock,_tmpTotalStock,_tmpRedeemedQuantity,_tmpAllowsMixed)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One active reward by id. An inactive item returns null just as an unknown id does, so this
   * result alone cannot tell the two apart.
   */
  public override suspend fun rewardItemOnce(id: String): RewardItemEntity? {
    val __sql = "SELECT * FROM reward_items WHERE id = ? AND isActive = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCostType: Int = getColumnIndexOrThrow(_stmt, "costType")
        val _columnIndexOfCostAmount: Int = getColumnIndexOrThrow(_stmt, "costAmount")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfStock: Int = getColumnIndexOrThrow(_stmt, "stock")
        val _columnIndexOfTotalStock: Int = getColumnIndexOrThrow(_stmt, "totalStock")
        val _columnIndexOfRedeemedQuantity: Int = getColumnIndexOrThrow(_stmt, "redeemedQuantity")
        val _columnIndexOfAllowsMixed: Int = getColumnIndexOrThrow(_stmt, "allowsMixed")
        val _result: RewardItemEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCostType: String
          _tmpCostType = _stmt.getText(_columnIndexOfCostType)
          val _tmpCostAmount: Int
          _tmpCostAmount = _stmt.getLong(_columnIndexOfCostAmount).toInt()
          val _tmpIsActive: Boolean
          _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpStock: Int?
          if (_stmt.isNull(_columnIndexOfStock)) {
            _tmpStock = null
          } else {
            _tmpStock = _stmt.getLong(_columnIndexOfStock).toInt()
          }
          val _tmpTotalStock: Long?
          if (_stmt.isNull(_columnIndexOfTotalStock)) {
            _tmpTotalStock = null
          } else {
            _tmpTotalStock = _stmt.getLong(_columnIndexOfTotalStock)
          }
          val _tmpRedeemedQuantity: Long
          _tmpRedeemedQuantity = _stmt.getLong(_columnIndexOfRedeemedQuantity)
          val _tmpAllowsMixed: Boolean
          _tmpAllowsMixed = _stmt.getLong(_columnIndexOfAllowsMixed).toInt() != 0
          _result =
              RewardItemEntity(_tmpId,_tmpName,_tmpCostType,_tmpCostAmount,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt,_tmpStock,_tmpTotalStock,_tmpRedeemedQuantity,_tmpAllowsMixed)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All reward items, inactive ones included, unordered. Unlike rewardItems, this read does not
   * filter on isActive.
   */
  public override suspend fun allRewardsOnce(): List<RewardItemEntity> {
    val __sql = "SELECT * FROM reward_items"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCostType: Int = getColumnIndexOrThrow(_stmt, "costType")
        val _columnIndexOfCostAmount: Int = getColumnIndexOrThrow(_stmt, "costAmount")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfStock: Int = getColumnIndexOrThrow(_stmt, "stock")
        val _columnIndexOfTotalStock: Int = getColumnIndexOrThrow(_stmt, "totalStock")
        val _columnIndexOfRedeemedQuantity: Int = getColumnIndexOrThrow(_stmt, "redeemedQuantity")
        val _columnIndexOfAllowsMixed: Int = getColumnIndexOrThrow(_stmt, "allowsMixed")
        val _result: MutableList<RewardItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RewardItemEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCostType: String
          _tmpCostType = _stmt.getText(_columnIndexOfCostType)
          val _tmpCostAmount: Int
          _tmpCostAmount = _stmt.getLong(_columnIndexOfCostAmount).toInt()
          val _tmpIsActive: Boolean
          _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpStock: Int?
          if (_stmt.isNull(_columnIndexOfStock)) {
            _tmpStock = null
          } else {
            _tmpStock = _stmt.getLong(_columnIndexOfStock).toInt()
          }
          val _tmpTotalStock: Long?
          if (_stmt.isNull(_columnIndexOfTotalStock)) {
            _tmpTotalStock = null
          } else {
            _tmpTotalStock = _stmt.getLong(_columnIndexOfTotalStock)
          }
          val _tmpRedeemedQuantity: Long
          _tmpRedeemedQuantity = _stmt.getLong(_columnIndexOfRedeemedQuantity)
          val _tmpAllowsMixed: Boolean
          _tmpAllowsMixed = _stmt.getLong(_columnIndexOfAllowsMixed).toInt() != 0
          _item =
              RewardItemEntity(_tmpId,_tmpName,_tmpCostType,_tmpCostAmount,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt,_tmpStock,_tmpTotalStock,_tmpRedeemedQuantity,_tmpAllowsMixed)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the batch with the given id, mapping only its id and fingerprint, or null when no
   * batch has that id.
   */
  public override suspend fun redemptionBatchOnce(id: String): RewardRedemptionBatchEntity? {
    val __sql = "SELECT * FROM reward_redemption_batches WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFingerprint: Int = getColumnIndexOrThrow(_stmt, "fingerprint")
        val _result: RewardRedemptionBatchEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFingerprint: String
          _tmpFingerprint = _stmt.getText(_columnIndexOfFingerprint)
          _result = RewardRedemptionBatchEntity(_tmpId,_tmpFingerprint)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All batches in the table, unordered.
   */
  public override suspend fun allRedemptionBatchesOnce(): List<RewardRedemptionBatchEntity> {
    val __sql = "SELECT * FROM reward_redemption_batches"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFingerprint: Int = getColumnIndexOrThrow(_stmt, "fingerprint")
        val _result: MutableList<RewardRedemptionBatchEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RewardRedemptionBatchEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFingerprint: String
          _tmpFingerprint = _stmt.getText(_columnIndexOfFingerprint)
          _item = RewardRedemptionBatchEntity(_tmpId,_tmpFingerprint)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every redemption batch, so redemptionBatchOnce then returns null for any id.
   */
  public override suspend fun deleteAllRedemptionBatches(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_redemption_batches"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The rule table is read at id = 1 only. Until such a row exists, the result is null.
   */
  public override suspend fun exchangeRuleOnce(): RewardExchangeRuleEntity? {
    val __sql = "SELECT * FROM reward_exchange_rule WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFlowersPerStar: Int = getColumnIndexOrThrow(_stmt, "flowersPerStar")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfFlowerUnits: Int = getColumnIndexOrThrow(_stmt, "flowerUnits")
        val _columnIndexOfStarUnits: Int = getColumnIndexOrThrow(_stmt, "starUnits")
        val _result: RewardExchangeRuleEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // flowersPerStar, flowerUnits and starUnits may each be NULL and then stay null.
          // revision and isEnabled are always read.
          val _tmpFlowersPerStar: Int?
          if (_stmt.isNull(_columnIndexOfFlowersPerStar)) {
            _tmpFlowersPerStar = null
          } else {
            _tmpFlowersPerStar = _stmt.getLong(_columnIndexOfFlowersPerStar).toInt()
          }
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpIsEnabled: Boolean
          _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
          val _tmpFlowerUnits: Int?
          if (_stmt.isNull(_columnIndexOfFlowerUnits)) {
            _tmpFlowerUnits = null
          } else {
            _tmpFlowerUnits = _stmt.getLong(_columnIndexOfFlowerUnits).toInt()
          }
          val _tmpStarUnits: Int?
          if (_stmt.isNull(_columnIndexOfStarUnits)) {
            _tmpStarUnits = null
          } else {
            _tmpStarUnits = _stmt.getLong(_columnIndexOfStarUnits).toInt()
          }
          _result =
              RewardExchangeRuleEntity(_tmpId,_tmpFlowersPerStar,_tmpRevision,_tmpIsEnabled,_tmpFlowerUnits,_tmpStarUnits)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of the rule table, not only id 1, so exchangeRule then emits null.
   */
  public override suspend fun deleteExchangeRule(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reward_exchange_rule"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Live form of exchangeRuleOnce. It emits null while no row with id 1 exists, and a new value
   * after each write to reward_exchange_rule.
   */
  public override fun exchangeRule(): RepositoryFlow<RewardExchangeRuleEntity?> {
    val __sql = "SELECT * FROM reward_exchange_rule WHERE id = 1"
    return createFlow(__db, false, arrayOf("reward_exchange_rule")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFlowersPerStar: Int = getColumnIndexOrThrow(_stmt, "flowersPerStar")
        val _columnIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, "revision")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfFlowerUnits: Int = getColumnIndexOrThrow(_stmt, "flowerUnits")
        val _columnIndexOfStarUnits: Int = getColumnIndexOrThrow(_stmt, "starUnits")
        val _result: RewardExchangeRuleEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFlowersPerStar: Int?
          if (_stmt.isNull(_columnIndexOfFlowersPerStar)) {
            _tmpFlowersPerStar = null
          } else {
            _tmpFlowersPerStar = _stmt.getLong(_columnIndexOfFlowersPerStar).toInt()
          }
          val _tmpRevision: Long
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision)
          val _tmpIsEnabled: Boolean
          _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
          val _tmpFlowerUnits: Int?
          if (_stmt.isNull(_columnIndexOfFlowerUnits)) {
            _tmpFlowerUnits = null
          } else {
            _tmpFlowerUnits = _stmt.getLong(_columnIndexOfFlowerUnits).toInt()
          }
          val _tmpStarUnits: Int?
          if (_stmt.isNull(_columnIndexOfStarUnits)) {
            _tmpStarUnits = null
          } else {
            _tmpStarUnits = _stmt.getLong(_columnIndexOfStarUnits).toInt()
          }
          _result =
              RewardExchangeRuleEntity(_tmpId,_tmpFlowersPerStar,_tmpRevision,_tmpIsEnabled,_tmpFlowerUnits,_tmpStarUnits)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All exchanges, archived and active, newest createdAt first.
   */
  public override fun rewardExchanges(): RepositoryFlow<List<RewardExchangeEntity>> {
    val __sql = "SELECT * FROM reward_exchanges ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("reward_exchanges")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRewardItemId: Int = getColumnIndexOrThrow(_stmt, "rewardItemId")
        val _columnIndexOfRewardNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "rewardNameSnapshot")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfCostType: Int = getColumnIndexOrThrow(_stmt, "costType")
        val _columnIndexOfCostAmount: Int = getColumnIndexOrThrow(_stmt, "costAmount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfUsedStars: Int = getColumnIndexOrThrow(_stmt, "usedStars")
        val _columnIndexOfUsedFlowers: Int = getColumnIndexOrThrow(_stmt, "usedFlowers")
        // exchangeRate, ruleFlowerUnits and ruleStarUnits come from the exchange row itself, not
        // from reward_exchange_rule. A later change to the rule does not alter what this read
        // returns for existing exchanges.
        val _columnIndexOfExchangeRate: Int = getColumnIndexOrThrow(_stmt, "exchangeRate")
        val _columnIndexOfRuleFlowerUnits: Int = getColumnIndexOrThrow(_stmt, "ruleFlowerUnits")
        val _columnIndexOfRuleStarUnits: Int = getColumnIndexOrThrow(_stmt, "ruleStarUnits")
        val _result: MutableList<RewardExchangeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RewardExchangeEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRewardItemId: String
          _tmpRewardItemId = _stmt.getText(_columnIndexOfRewardItemId)
          val _tmpRewardNameSnapshot: String
          _tmpRewardNameSnapshot = _stmt.getText(_columnIndexOfRewardNameSnapshot)
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpCostType: String
          _tmpCostType = _stmt.getText(_columnIndexOfCostType)
          val _tmpCostAmount: Int
          _tmpCostAmount = _stmt.getLong(_columnIndexOfCostAmount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          // archivedAt is null until archiveRewardExchanges stamps the row.
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpUsedStars: Int?
          if (_stmt.isNull(_columnIndexOfUsedStars)) {
            _tmpUsedStars = null
          } else {
            _tmpUsedStars = _stmt.getLong(_columnIndexOfUsedStars).toInt()
          }
          val _tmpUsedFlowers: Int?
          if (_stmt.isNull(_columnIndexOfUsedFlowers)) {
            _tmpUsedFlowers = null
          } else {
            _tmpUsedFlowers = _stmt.getLong(_columnIndexOfUsedFlowers).toInt()
          }
          val _tmpExchangeRate: Int?
          if (_stmt.isNull(_columnIndexOfExchangeRate)) {
            _tmpExchangeRate = null
          } else {
            _tmpExchangeRate = _stmt.getLong(_columnIndexOfExchangeRate).toInt()
          }
          val _tmpRuleFlowerUnits: Int?
          if (_stmt.isNull(_columnIndexOfRuleFlowerUnits)) {
            _tmpRuleFlowerUnits = null
          } else {
            _tmpRuleFlowerUnits = _stmt.getLong(_columnIndexOfRuleFlowerUnits).toInt()
          }
          val _tmpRuleStarUnits: Int?
          if (_stmt.isNull(_columnIndexOfRuleStarUnits)) {
            _tmpRuleStarUnits = null
          } else {
            _tmpRuleStarUnits = _stmt.getLong(_columnIndexOfRuleStarUnits).toInt()
          }
          // Nineteen arguments in RewardExchangeEntity's constructor order. allRewardExchangesOnce
          // uses the same sequence.
          _item =
              RewardExchangeEntity(_tmpId,_tmpRewardItemId,_tmpRewardNameSnapshot,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpStudentId,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpCostType,_tmpCostAmount,_tmpCreatedAt,_tmpQuantity,_tmpIsArchived,_tmpArchivedAt,_tmpUsedStars,_tmpUsedFlowers,_tmpExchangeRate,_tmpRuleFlowerUnits,_tmpRuleStarUnits)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot snapshot of all exchanges, unordered.
   */
  public override suspend fun allRewardExchangesOnce(): List<RewardExchangeEntity> {
    val __sql = "SELECT * FROM reward_exchanges"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRewardItemId: Int = getColumnIndexOrThrow(_stmt, "rewardItemId")
        val _columnIndexOfRewardNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "rewardNameSnapshot")
        val _columnIndexOfClassroomId: Int = getColumnIndexOrThrow(_stmt, "classroomId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfCostType: Int = getColumnIndexOrThrow(_stmt, "costType")
        val _columnIndexOfCostAmount: Int = getColumnIndexOrThrow(_stmt, "costAmount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archivedAt")
        val _columnIndexOfUsedStars: Int = getColumnIndexOrThrow(_stmt, "usedStars")
        val _columnIndexOfUsedFlowers: Int = getColumnIndexOrThrow(_stmt, "usedFlowers")
        val _columnIndexOfExchangeRate: Int = getColumnIndexOrThrow(_stmt, "exchangeRate")
        val _columnIndexOfRuleFlowerUnits: Int = getColumnIndexOrThrow(_stmt, "ruleFlowerUnits")
        val _columnIndexOfRuleStarUnits: Int = getColumnIndexOrThrow(_stmt, "ruleStarUnits")
        val _result: MutableList<RewardExchangeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RewardExchangeEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRewardItemId: String
          _tmpRewardItemId = _stmt.getText(_columnIndexOfRewardItemId)
          val _tmpRewardNameSnapshot: String
          _tmpRewardNameSnapshot = _stmt.getText(_columnIndexOfRewardNameSnapshot)
          val _tmpClassroomId: String
          _tmpClassroomId = _stmt.getText(_columnIndexOfClassroomId)
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpCostType: String
          _tmpCostType = _stmt.getText(_columnIndexOfCostType)
          val _tmpCostAmount: Int
          _tmpCostAmount = _stmt.getLong(_columnIndexOfCostAmount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpIsArchived: Boolean
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpUsedStars: Int?
          if (_stmt.isNull(_columnIndexOfUsedStars)) {
            _tmpUsedStars = null
          } else {
            _tmpUsedStars = _stmt.getLong(_columnIndexOfUsedStars).toInt()
          }
          val _tmpUsedFlowers: Int?
          if (_stmt.isNull(_columnIndexOfUsedFlowers)) {
            _tmpUsedFlowers = null
          } else {
            _tmpUsedFlowers = _stmt.getLong(_columnIndexOfUsedFlowers).toInt()
          }
          val _tmpExchangeRate: Int?
          if (_stmt.isNull(_columnIndexOfExchangeRate)) {
            _tmpExchangeRate = null
          } else {
            _tmpExchangeRate = _stmt.getLong(_columnIndexOfExchangeRate).toInt()
          }
          val _tmpRuleFlowerUnits: Int?
          if (_stmt.isNull(_columnIndexOfRuleFlowerUnits)) {
            _tmpRuleFlowerUnits = null
          } else {
            _tmpRuleFlowerUnits = _stmt.getLong(_columnIndexOfRuleFlowerUnits).toInt()
          }
          val _tmpRuleStarUnits: Int?
          if (_stmt.isNull(_columnIndexOfRuleStarUnits)) {
            _tmpRuleStarUnits = null
          } else {
            _tmpRuleStarUnits = _stmt.getLong(_columnIndexOfRuleStarUnits).toInt()
          }
          _item =
              RewardExchangeEntity(_tmpId,_tmpRewardItemId,_tmpRewardNameSnapshot,_tmpClassroomId,_tmpClassroomNameSnapshot,_tmpStudentId,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpCostType,_tmpCostAmount,_tmpCreatedAt,_tmpQuantity,_tmpIsArchived,_tmpArchivedAt,_tmpUsedStars,_tmpUsedFlowers,_tmpExchangeRate,_tmpRuleFlowerUnits,_tmpRuleStarUnits)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Archives active exchanges created strictly before beforeAt. Already archived rows keep their
   * first archivedAt. The result comes from getTotalChangedRows.
   */
  public override suspend fun archiveRewardExchanges(beforeAt: Long, archivedAt: Long): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE reward_exchanges SET isArchived = 1, archivedAt = ? WHERE isArchived = 0 AND createdAt < ?"
    val _stmt = _connection.prepare(_sql)
    try {
      // archivedAt is bound first because it comes first in the SQL, although it is the second
      // parameter. archiveRewardExchanges(beforeAt = 2000, archivedAt = 2500) binds 1 = 2500 and 2
      // = 2000, archiving exchanges created at 1999 or earlier but not one created at 2000.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, archivedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, beforeAt)
      _stmt.step()
      // The count is the number of exchanges newly archived. A second run with the same cutoff
      // gives 0, because those rows no longer have isArchived = 0.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the note for one record and student, if there is one. If none exists, the DELETE
   * matches no row and completes without error.
   */
  public override suspend fun deleteRecordStudentNote(recordId: String, studentId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM record_student_notes WHERE recordId = ? AND studentId = ?"
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, recordId)
      _argIndex = 2
      _stmt.bindText(_argIndex, studentId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The note for one record and student, or null.
   */
  public override suspend fun noteForStudentOnce(recordId: String, studentId: String): RecordStudentNoteEntity? {
    val __sql = "SELECT * FROM record_student_notes WHERE recordId = ? AND studentId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, recordId)
        _argIndex = 2
        _stmt.bindText(_argIndex, studentId)
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "taskNameSnapshot")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: RecordStudentNoteEntity?
        if (_stmt.step()) {
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskNameSnapshot: String
          _tmpTaskNameSnapshot = _stmt.getText(_columnIndexOfTaskNameSnapshot)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              RecordStudentNoteEntity(_tmpRecordId,_tmpStudentId,_tmpClassroomNameSnapshot,_tmpTaskNameSnapshot,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpText,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Notes of one record, ordered by studentNumber and then by name snapshot when students share a
   * number.
   */
  public override fun notesForRecord(recordId: String): RepositoryFlow<List<RecordStudentNoteEntity>> {
    val __sql =
        "SELECT * FROM record_student_notes WHERE recordId = ? ORDER BY studentNumber ASC, studentNameSnapshot ASC"
    return createFlow(__db, false, arrayOf("record_student_notes")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, recordId)
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "taskNameSnapshot")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<RecordStudentNoteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordStudentNoteEntity
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskNameSnapshot: String
          _tmpTaskNameSnapshot = _stmt.getText(_columnIndexOfTaskNameSnapshot)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              RecordStudentNoteEntity(_tmpRecordId,_tmpStudentId,_tmpClassroomNameSnapshot,_tmpTaskNameSnapshot,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpText,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All notes grouped by recordId, then sorted by number and name within each record.
   */
  public override suspend fun allRecordStudentNotesOnce(): List<RecordStudentNoteEntity> {
    val __sql = "SELECT * FROM record_student_notes ORDER BY recordId ASC, studentNumber ASC, studentNameSnapshot ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "taskNameSnapshot")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<RecordStudentNoteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordStudentNoteEntity
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskNameSnapshot: String
          _tmpTaskNameSnapshot = _stmt.getText(_columnIndexOfTaskNameSnapshot)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              RecordStudentNoteEntity(_tmpRecordId,_tmpStudentId,_tmpClassroomNameSnapshot,_tmpTaskNameSnapshot,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpText,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of notesForRecord with the same ordering.
   */
  public override suspend fun notesForRecordOnce(recordId: String): List<RecordStudentNoteEntity> {
    val __sql = "SELECT * FROM record_student_notes WHERE recordId = ? ORDER BY studentNumber ASC, studentNameSnapshot ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, recordId)
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfClassroomNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "classroomNameSnapshot")
        val _columnIndexOfTaskNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "taskNameSnapshot")
        val _columnIndexOfStudentNumber: Int = getColumnIndexOrThrow(_stmt, "studentNumber")
        val _columnIndexOfStudentNameSnapshot: Int = getColumnIndexOrThrow(_stmt, "studentNameSnapshot")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<RecordStudentNoteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordStudentNoteEntity
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpStudentId: String
          _tmpStudentId = _stmt.getText(_columnIndexOfStudentId)
          val _tmpClassroomNameSnapshot: String
          _tmpClassroomNameSnapshot = _stmt.getText(_columnIndexOfClassroomNameSnapshot)
          val _tmpTaskNameSnapshot: String
          _tmpTaskNameSnapshot = _stmt.getText(_columnIndexOfTaskNameSnapshot)
          val _tmpStudentNumber: Int
          _tmpStudentNumber = _stmt.getLong(_columnIndexOfStudentNumber).toInt()
          val _tmpStudentNameSnapshot: String
          _tmpStudentNameSnapshot = _stmt.getText(_columnIndexOfStudentNameSnapshot)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              RecordStudentNoteEntity(_tmpRecordId,_tmpStudentId,_tmpClassroomNameSnapshot,_tmpTaskNameSnapshot,_tmpStudentNumber,_tmpStudentNameSnapshot,_tmpText,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The settings row with id 1, or null. The entity is built directly from the getters, in this
   * order: id, starsComplete as Boolean, starLimit, flowersComplete as Boolean, flowerLimit,
   * legacyPreferencesPending as Boolean.
   */
  public override fun markSettings(): RepositoryFlow<MarkSettingsEntity?> {
    val __sql = "SELECT * FROM mark_settings WHERE id = 1"
    return createFlow(__db, false, arrayOf("mark_settings")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStarsComplete: Int = getColumnIndexOrThrow(_stmt, "starsComplete")
        val _columnIndexOfStarLimit: Int = getColumnIndexOrThrow(_stmt, "starLimit")
        val _columnIndexOfFlowersComplete: Int = getColumnIndexOrThrow(_stmt, "flowersComplete")
        val _columnIndexOfFlowerLimit: Int = getColumnIndexOrThrow(_stmt, "flowerLimit")
        val _columnIndexOfLegacyPreferencesPending: Int = getColumnIndexOrThrow(_stmt, "legacyPreferencesPending")
        val _result: MarkSettingsEntity?
        if (_stmt.step()) {
          // There are no isNull tests: every column is mapped as non-null, and each flag is true
          // for any non-zero value.
          _result = MarkSettingsEntity(_stmt.getLong(_columnIndexOfId).toInt(),_stmt.getLong(_columnIndexOfStarsComplete).toInt() != 0,_stmt.getLong(_columnIndexOfStarLimit).toInt(),_stmt.getLong(_columnIndexOfFlowersComplete).toInt() != 0,_stmt.getLong(_columnIndexOfFlowerLimit).toInt(),_stmt.getLong(_columnIndexOfLegacyPreferencesPending).toInt() != 0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of markSettings with the same SQL and mapping.
   */
  public override suspend fun markSettingsOnce(): MarkSettingsEntity? {
    val __sql = "SELECT * FROM mark_settings WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStarsComplete: Int = getColumnIndexOrThrow(_stmt, "starsComplete")
        val _columnIndexOfStarLimit: Int = getColumnIndexOrThrow(_stmt, "starLimit")
        val _columnIndexOfFlowersComplete: Int = getColumnIndexOrThrow(_stmt, "flowersComplete")
        val _columnIndexOfFlowerLimit: Int = getColumnIndexOrThrow(_stmt, "flowerLimit")
        val _columnIndexOfLegacyPreferencesPending: Int = getColumnIndexOrThrow(_stmt, "legacyPreferencesPending")
        val _result: MarkSettingsEntity?
        if (_stmt.step()) {
          _result = MarkSettingsEntity(_stmt.getLong(_columnIndexOfId).toInt(),_stmt.getLong(_columnIndexOfStarsComplete).toInt() != 0,_stmt.getLong(_columnIndexOfStarLimit).toInt(),_stmt.getLong(_columnIndexOfFlowersComplete).toInt() != 0,_stmt.getLong(_columnIndexOfFlowerLimit).toInt(),_stmt.getLong(_columnIndexOfLegacyPreferencesPending).toInt() != 0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live count of classrooms with isDisabled = 0. archiveClassroom and setClassroomDisabled can
   * both change it.
   */
  public override fun activeClassroomCount(): RepositoryFlow<Int> {
    val __sql = "SELECT COUNT(*) FROM classrooms WHERE isDisabled = 0"
    return createFlow(__db, false, arrayOf("classrooms")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live count of pinned students across all classrooms.
   */
  public override fun pinnedStudentCount(): RepositoryFlow<Int> {
    val __sql = "SELECT COUNT(*) FROM students WHERE isPinned = 1"
    return createFlow(__db, false, arrayOf("students")) { _connection ->
      val _stmt = _connection.prepare(__sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Total star marks: the sum of starCount over current states plus the sum of stars over
   * archive_daily. COALESCE turns the NULL that SUM gives for an empty table into 0. With
   * starCounts 2 and 3 and archived stars 4 the result is 9; with both tables empty it is 0.
   */
  public override fun excellentMarkCount(): RepositoryFlow<Int> {
    val __sql =
        "SELECT (SELECT COALESCE(SUM(starCount), 0) FROM student_check_states) + (SELECT COALESCE(SUM(stars), 0) FROM archive_daily)"
    // Both tables are listed because the SQL reads both, so a write to either one recomputes the
    // total.
    return createFlow(__db, false, arrayOf("student_check_states",
        "archive_daily")) { _connection ->
          val _stmt = _connection.prepare(__sql)
          try {
            val _result: Int
            if (_stmt.step()) {
              val _tmp: Int
              // The sum arrives as Long and is narrowed to Int.
              _tmp = _stmt.getLong(0).toInt()
              _result = _tmp
            } else {
              _result = 0
            }
            _result
          } finally {
            _stmt.close()
          }
        }
  }

  /**
   * Same as excellentMarkCount for flowers: SUM(flowerCount) over states plus SUM(diamonds) over
   * archive_daily, each defaulting to 0. States with 1, 1 and 2 flowers plus 5 archived diamonds
   * give 9.
   */
  public override fun flowerMarkCount(): RepositoryFlow<Int> {
    val __sql =
        "SELECT (SELECT COALESCE(SUM(flowerCount), 0) FROM student_check_states) + (SELECT COALESCE(SUM(diamonds), 0) FROM archive_daily)"
    return createFlow(__db, false, arrayOf("student_check_states",
        "archive_daily")) { _connection ->
          val _stmt = _connection.prepare(__sql)
          try {
            val _result: Int
            if (_stmt.step()) {
              val _tmp: Int
              _tmp = _stmt.getLong(0).toInt()
              _result = _tmp
            } else {
              _result = 0
            }
            _result
          } finally {
            _stmt.close()
          }
        }
  }

  companion object {
    /**
     * Returns an empty list because every column in this class maps to String, Long, Int or
     * Boolean through the built-in getters, so no type converter class is needed.
     */
    public fun getRequiredConverters(): List<ConverterClass<*>> = emptyList()
  }
}
