/*
 * Describes a twelve-table SQLite schema to Room and checks an opened database against it. When
 * Room opens the database, the delegate returned by createOpenDelegate does the work: it creates
 * all tables and indices on a fresh file, drops stale triggers before migrations, turns on foreign
 * keys at every open, and then compares each table's live structure against an expected copy. The
 * DDL strings in createAllTables and the TableInfo descriptions in onValidateSchema must describe
 * the same schema, or every open fails validation. The invalidation tracker, clearAllTables and
 * dropAllTables all use the same twelve table names, and the single DAO is created lazily and
 * shared.
 */
package cloud.renrira.classcheck.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Concrete database for ClassCheckDatabase. It supplies Room with the open delegate, invalidation
 * tracker, type-converter map and DAO, and it declares no automatic migrations. Any change to a
 * table must be made in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables together.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ClassCheckDatabase_Impl : ClassCheckDatabase() {
  /**
   * Built on the first dao() call and kept for the life of this database object. Kotlin's default
   * lazy is synchronized, so threads that race on that first call still get one shared
   * ClassCheckDao_Impl. The DAO receives this database, so all of its queries go through the same
   * connections and invalidation tracker.
   */
  private val _classCheckDao: Lazy<ClassCheckDao> = lazy {
    ClassCheckDao_Impl(this)
  }

  /**
   * Returns the callbacks Room runs while opening the file, creating it, migrating it and
   * validating it. A new delegate object is built on each call, but it keeps no state of its own
   * beyond the constants passed to its constructor.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 10 is the schema version that Room compares with the version stored in the file to decide
    // whether to create the database or migrate it. The first hash string is also written into
    // room_master_table by createAllTables, so those two literals must always stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10,
        "39d23577301656b12fa4392385dc1694", "4bb7871e4ffee6b0163d49234fb2a679") {
      // Runs only when the database is new, or after dropAllTables during a rebuild. Every
      // statement uses IF NOT EXISTS, so running it against tables that already exist adds nothing
      // and raises no error.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Root table with a text primary key. Kotlin Boolean fields such as isDisabled are stored
        // as INTEGER, and the three nullable columns (avatarUri, archivedAt, archivedStudentCount)
        // are the only ones here that may hold NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `classrooms` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `schoolYear` TEXT NOT NULL, `iconName` TEXT NOT NULL, `avatarUri` TEXT, `isDisabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `archivedAt` INTEGER, `archivedStudentCount` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `students` (`id` TEXT NOT NULL, `classroomId` TEXT NOT NULL, `number` INTEGER NOT NULL, `name` TEXT NOT NULL, `genderTone` TEXT NOT NULL, `isPinned` INTEGER NOT NULL, `defaultCompleted` INTEGER NOT NULL, `defaultExcellent` INTEGER NOT NULL, `fatherPhone` TEXT NOT NULL, `motherPhone` TEXT NOT NULL, `otherPhone` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`classroomId`) REFERENCES `classrooms`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_students_classroomId` ON `students` (`classroomId`)")
        // The unique pair stops two students in one classroom from sharing a number. For example,
        // (A, 5) and (B, 5) can both exist, but a second (A, 5) fails with a constraint error.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_students_classroomId_number` ON `students` (`classroomId`, `number`)")
        // classroomId is nullable so that ON DELETE SET NULL can clear it when the classroom is
        // deleted. The record row stays, and classroomNameSnapshot still holds the classroom name.
        // If classroomId were NOT NULL, that SET NULL would fail instead.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `check_records` (`id` TEXT NOT NULL, `classroomId` TEXT, `classroomNameSnapshot` TEXT NOT NULL, `taskName` TEXT NOT NULL, `mood` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `archivedAt` INTEGER, `compacted` INTEGER NOT NULL, `archivedMissing` INTEGER NOT NULL, `archivedExcellent` INTEGER NOT NULL, `archivedFlowers` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`classroomId`) REFERENCES `classrooms`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_check_records_classroomId` ON `check_records` (`classroomId`)")
        // Three separate single-column indices (classroomId, createdAt, isArchived) speed up
        // filtering or sorting on each column alone. onValidateSchema expects each of them under
        // exactly these names.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_check_records_createdAt` ON `check_records` (`createdAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_check_records_isArchived` ON `check_records` (`isArchived`)")
        // Each row belongs to one check record and is deleted with it through CASCADE. studentId
        // is nullable and has no foreign key to students, so deleting a student leaves these rows
        // in place, along with their number and name snapshot.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `student_check_states` (`id` TEXT NOT NULL, `recordId` TEXT NOT NULL, `studentId` TEXT, `studentNumber` INTEGER NOT NULL, `studentNameSnapshot` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `isExcellent` INTEGER NOT NULL, `flowerCount` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `hasFlag` INTEGER NOT NULL, `starCount` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`recordId`) REFERENCES `check_records`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_student_check_states_recordId` ON `student_check_states` (`recordId`)")
        // Allows at most one state row per student number within a record. For example, record R
        // can hold number 7 once, and a second (R, 7) insert fails.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_student_check_states_recordId_studentNumber` ON `student_check_states` (`recordId`, `studentNumber`)")
        // Has no foreign keys. stock and totalStock are nullable while redeemedQuantity is not, so
        // item rows can exist with no stock values at all.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reward_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `costType` TEXT NOT NULL, `costAmount` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `stock` INTEGER, `totalStock` INTEGER, `redeemedQuantity` INTEGER NOT NULL, `allowsMixed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Declares no foreign keys, so exchange rows survive when their reward item, classroom or
        // student is deleted. The snapshot columns keep the names and number as they were at
        // exchange time. The six trailing nullable columns may be NULL on any row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reward_exchanges` (`id` TEXT NOT NULL, `rewardItemId` TEXT NOT NULL, `rewardNameSnapshot` TEXT NOT NULL, `classroomId` TEXT NOT NULL, `classroomNameSnapshot` TEXT NOT NULL, `studentId` TEXT NOT NULL, `studentNumber` INTEGER NOT NULL, `studentNameSnapshot` TEXT NOT NULL, `costType` TEXT NOT NULL, `costAmount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `archivedAt` INTEGER, `usedStars` INTEGER, `usedFlowers` INTEGER, `exchangeRate` INTEGER, `ruleFlowerUnits` INTEGER, `ruleStarUnits` INTEGER, PRIMARY KEY(`id`))")
        // Indices on studentId, classroomId and createdAt support lookups by each of those
        // columns. Because there are no foreign keys on this table, these indices do not enforce
        // anything.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_reward_exchanges_studentId` ON `reward_exchanges` (`studentId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_reward_exchanges_classroomId` ON `reward_exchanges` (`classroomId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_reward_exchanges_createdAt` ON `reward_exchanges` (`createdAt`)")
        // The composite primary key allows one row per classroom, student and day. For example,
        // writing (A, S, 20) a second time conflicts with the existing row rather than adding a
        // new one. The table has no foreign keys, so the rows do not depend on classrooms or
        // students still existing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `archive_daily` (`classroomId` TEXT NOT NULL, `studentId` TEXT NOT NULL, `day` INTEGER NOT NULL, `studentNumber` INTEGER NOT NULL, `studentName` TEXT NOT NULL, `completed` INTEGER NOT NULL, `missing` INTEGER NOT NULL, `stars` INTEGER NOT NULL, `diamonds` INTEGER NOT NULL, PRIMARY KEY(`classroomId`, `studentId`, `day`))")
        // The primary key (recordId, studentId) allows one note per student per record. The notes
        // are removed along with their check record through CASCADE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `record_student_notes` (`recordId` TEXT NOT NULL, `studentId` TEXT NOT NULL, `classroomNameSnapshot` TEXT NOT NULL, `taskNameSnapshot` TEXT NOT NULL, `studentNumber` INTEGER NOT NULL, `studentNameSnapshot` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`recordId`, `studentId`), FOREIGN KEY(`recordId`) REFERENCES `check_records`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_record_student_notes_recordId` ON `record_student_notes` (`recordId`)")
        // Holds only an id and a NOT NULL fingerprint, with no indices beyond the primary key and
        // no links to other tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reward_redemption_batches` (`id` TEXT NOT NULL, `fingerprint` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Uses an INTEGER primary key. flowersPerStar, flowerUnits and starUnits are nullable,
        // while revision and isEnabled must always be set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reward_exchange_rule` (`id` INTEGER NOT NULL, `flowersPerStar` INTEGER, `revision` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `flowerUnits` INTEGER, `starUnits` INTEGER, PRIMARY KEY(`id`))")
        // recordId is both the primary key and the foreign key, so each record has at most one
        // settings row, and that row is deleted with the record. classroomId has no foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `record_ui_settings` (`recordId` TEXT NOT NULL, `classroomId` TEXT NOT NULL, `actionMode` TEXT NOT NULL, `visibilityFilter` TEXT NOT NULL, PRIMARY KEY(`recordId`), FOREIGN KEY(`recordId`) REFERENCES `check_records`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // All columns are NOT NULL with an INTEGER key. The table starts empty because onCreate
        // inserts nothing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mark_settings` (`id` INTEGER NOT NULL, `starsComplete` INTEGER NOT NULL, `starLimit` INTEGER NOT NULL, `flowersComplete` INTEGER NOT NULL, `flowerLimit` INTEGER NOT NULL, `legacyPreferencesPending` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room's bookkeeping table for the identity hash. dropAllTables does not drop it, and it
        // is not part of the tracked or cleared table lists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps exactly one row and overwrites it on each run.
        // The hash value must equal the first string passed to the delegate constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39d23577301656b12fa4392385dc1694')")
      }

      // Drops the twelve entity tables, each with IF EXISTS so that a partly built database does
      // not cause an error. room_master_table is left in place. This list must match the tables
      // created in createAllTables, or a leftover table will collide with a later create.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `classrooms`")
        connection.execSQL("DROP TABLE IF EXISTS `students`")
        connection.execSQL("DROP TABLE IF EXISTS `check_records`")
        connection.execSQL("DROP TABLE IF EXISTS `student_check_states`")
        connection.execSQL("DROP TABLE IF EXISTS `reward_items`")
        connection.execSQL("DROP TABLE IF EXISTS `reward_exchanges`")
        connection.execSQL("DROP TABLE IF EXISTS `archive_daily`")
        connection.execSQL("DROP TABLE IF EXISTS `record_student_notes`")
        connection.execSQL("DROP TABLE IF EXISTS `reward_redemption_batches`")
        connection.execSQL("DROP TABLE IF EXISTS `reward_exchange_rule`")
        connection.execSQL("DROP TABLE IF EXISTS `record_ui_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `mark_settings`")
      }

      // Left empty, so a new database gets its tables but no seed rows in any of them.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // SQLite ships with foreign key enforcement off, and the setting applies per connection, so
      // it is switched on at every open. Without it, the CASCADE and SET NULL rules above would
      // never fire. The invalidation tracker is set up on the same connection afterward.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step. The trigger names are gathered into a list first, and the
      // triggers are dropped only after the query statement is closed. This avoids changing
      // sqlite_master while it is still being read. Only triggers whose names start with the given
      // prefix are dropped, and all other triggers are kept.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Drop leftover FTS content sync triggers before migrating
        val triggerNames: List<String> = buildList {
          // use closes the prepared statement even if reading a row throws, so no open statement
          // is left behind when the drops begin.
          connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) {
              // Column 0 is the name selected from sqlite_master, one value per trigger row.
              add(statement.getText(0))
            }
          }
        }
        for (triggerName in triggerNames) {
          if (triggerName.startsWith("room_fts_content_sync_")) {
            connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
          }
        }
      }

      // Does nothing after migrations, so validation runs against whatever schema the migrations
      // left.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table in the same order as createAllTables and
      // reads the actual table with TableInfo.read. It returns on the first mismatch, with a
      // message that names that table and entity class, so later tables are never checked. The
      // Column arguments are name, SQL type, NOT NULL flag, primary-key position (0 means not in
      // the key) and default value.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsClassrooms: MutableMap<String, Column> = mutableMapOf()
        // A primary-key position of 1 marks id as the only key column. Its TEXT type and NOT NULL
        // flag must match the DDL exactly.
        _columnsClassrooms.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("name", Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("schoolYear", Column("schoolYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("iconName", Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A notNull value of false matches a column declared without NOT NULL. Flipping either
        // side alone makes validation fail.
        _columnsClassrooms.put("avatarUri", Column("avatarUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("isDisabled", Column("isDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("archivedAt", Column("archivedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassrooms.put("archivedStudentCount", Column("archivedStudentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysClassrooms: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesClassrooms: MutableSet<Index> = mutableSetOf()
        val _infoClassrooms: TableInfo = TableInfo("classrooms", _columnsClassrooms, _foreignKeysClassrooms, _indicesClassrooms)
        // Reads the live columns, foreign keys and indices from the open connection for
        // comparison.
        val _existingClassrooms: TableInfo = TableInfo.read(connection, "classrooms")
        // Equality covers columns, foreign keys and indices together, so a difference in any one
        // of them, such as a missing index, fails the check.
        if (!_infoClassrooms.equals(_existingClassrooms)) {
          // The message shows the expected structure and the found structure one after the other.
          // trimMargin removes everything up to each pipe, so the lines print without leading
          // spaces.
          return ValidationResult(false, """
              |classrooms(cloud.renrira.classcheck.data.ClassroomEntity).
              | Expected:
              |${_infoClassrooms}
              | Found:
              |${_existingClassrooms}
              """.trimMargin())
        }
        val _columnsStudents: MutableMap<String, Column> = mutableMapOf()
        _columnsStudents.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("classroomId", Column("classroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("number", Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("name", Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("genderTone", Column("genderTone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("isPinned", Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("defaultCompleted", Column("defaultCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("defaultExcellent", Column("defaultExcellent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("fatherPhone", Column("fatherPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("motherPhone", Column("motherPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("otherPhone", Column("otherPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudents.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStudents: MutableSet<ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. They must match the constraint declared on
        // students.
        _foreignKeysStudents.add(ForeignKey("classrooms", "CASCADE", "NO ACTION", listOf("classroomId"), listOf("id")))
        val _indicesStudents: MutableSet<Index> = mutableSetOf()
        _indicesStudents.add(Index("index_students_classroomId", false, listOf("classroomId"), listOf("ASC")))
        // true marks the index as unique. Column order and the ASC sort orders must match the
        // CREATE UNIQUE INDEX statement.
        _indicesStudents.add(Index("index_students_classroomId_number", true, listOf("classroomId", "number"), listOf("ASC", "ASC")))
        val _infoStudents: TableInfo = TableInfo("students", _columnsStudents, _foreignKeysStudents, _indicesStudents)
        val _existingStudents: TableInfo = TableInfo.read(connection, "students")
        if (!_infoStudents.equals(_existingStudents)) {
          return ValidationResult(false, """
              |students(cloud.renrira.classcheck.data.StudentEntity).
              | Expected:
              |${_infoStudents}
              | Found:
              |${_existingStudents}
              """.trimMargin())
        }
        val _columnsCheckRecords: MutableMap<String, Column> = mutableMapOf()
        _columnsCheckRecords.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here, matching the nullable column that the SET NULL rule depends on.
        _columnsCheckRecords.put("classroomId", Column("classroomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("classroomNameSnapshot", Column("classroomNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("taskName", Column("taskName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("mood", Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("isArchived", Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("archivedAt", Column("archivedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("compacted", Column("compacted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("archivedMissing", Column("archivedMissing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("archivedExcellent", Column("archivedExcellent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckRecords.put("archivedFlowers", Column("archivedFlowers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCheckRecords: MutableSet<ForeignKey> = mutableSetOf()
        // SET NULL here must match the action in the check_records DDL, or the comparison fails
        // even though the data is fine.
        _foreignKeysCheckRecords.add(ForeignKey("classrooms", "SET NULL", "NO ACTION", listOf("classroomId"), listOf("id")))
        val _indicesCheckRecords: MutableSet<Index> = mutableSetOf()
        _indicesCheckRecords.add(Index("index_check_records_classroomId", false, listOf("classroomId"), listOf("ASC")))
        _indicesCheckRecords.add(Index("index_check_records_createdAt", false, listOf("createdAt"), listOf("ASC")))
        _indicesCheckRecords.add(Index("index_check_records_isArchived", false, listOf("isArchived"), listOf("ASC")))
        val _infoCheckRecords: TableInfo = TableInfo("check_records", _columnsCheckRecords, _foreignKeysCheckRecords, _indicesCheckRecords)
        val _existingCheckRecords: TableInfo = TableInfo.read(connection, "check_records")
        if (!_infoCheckRecords.equals(_existingCheckRecords)) {
          return ValidationResult(false, """
              |check_records(cloud.renrira.classcheck.data.CheckRecordEntity).
              | Expected:
              |${_infoCheckRecords}
              | Found:
              |${_existingCheckRecords}
              """.trimMargin())
        }
        val _columnsStudentCheckStates: MutableMap<String, Column> = mutableMapOf()
        _columnsStudentCheckStates.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("recordId", Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The nullable studentId is expected here, matching the DDL, where this column has no
        // foreign key.
        _columnsStudentCheckStates.put("studentId", Column("studentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("studentNumber", Column("studentNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("studentNameSnapshot", Column("studentNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("isCompleted", Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("isExcellent", Column("isExcellent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("flowerCount", Column("flowerCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("hasFlag", Column("hasFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentCheckStates.put("starCount", Column("starCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStudentCheckStates: MutableSet<ForeignKey> = mutableSetOf()
        _foreignKeysStudentCheckStates.add(ForeignKey("check_records", "CASCADE", "NO ACTION", listOf("recordId"), listOf("id")))
        val _indicesStudentCheckStates: MutableSet<Index> = mutableSetOf()
        _indicesStudentCheckStates.add(Index("index_student_check_states_recordId", false, listOf("recordId"), listOf("ASC")))
        // The expected unique index on (recordId, studentNumber) must carry the same name as in
        // the DDL.
        _indicesStudentCheckStates.add(Index("index_student_check_states_recordId_studentNumber", true, listOf("recordId", "studentNumber"), listOf("ASC", "ASC")))
        val _infoStudentCheckStates: TableInfo = TableInfo("student_check_states", _columnsStudentCheckStates, _foreignKeysStudentCheckStates, _indicesStudentCheckStates)
        val _existingStudentCheckStates: TableInfo = TableInfo.read(connection, "student_check_states")
        if (!_infoStudentCheckStates.equals(_existingStudentCheckStates)) {
          return ValidationResult(false, """
              |student_check_states(cloud.renrira.classcheck.data.StudentCheckStateEntity).
              | Expected:
              |${_infoStudentCheckStates}
              | Found:
              |${_existingStudentCheckStates}
              """.trimMargin())
        }
        val _columnsRewardItems: MutableMap<String, Column> = mutableMapOf()
        _columnsRewardItems.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("name", Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("costType", Column("costType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("costAmount", Column("costAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("isActive", Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // stock and totalStock are expected to be nullable, matching their declarations in the
        // DDL.
        _columnsRewardItems.put("stock", Column("stock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("totalStock", Column("totalStock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("redeemedQuantity", Column("redeemedQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardItems.put("allowsMixed", Column("allowsMixed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRewardItems: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesRewardItems: MutableSet<Index> = mutableSetOf()
        val _infoRewardItems: TableInfo = TableInfo("reward_items", _columnsRewardItems, _foreignKeysRewardItems, _indicesRewardItems)
        val _existingRewardItems: TableInfo = TableInfo.read(connection, "reward_items")
        if (!_infoRewardItems.equals(_existingRewardItems)) {
          return ValidationResult(false, """
              |reward_items(cloud.renrira.classcheck.data.RewardItemEntity).
              | Expected:
              |${_infoRewardItems}
              | Found:
              |${_existingRewardItems}
              """.trimMargin())
        }
        val _columnsRewardExchanges: MutableMap<String, Column> = mutableMapOf()
        _columnsRewardExchanges.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("rewardItemId", Column("rewardItemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("rewardNameSnapshot", Column("rewardNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("classroomId", Column("classroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("classroomNameSnapshot", Column("classroomNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("studentId", Column("studentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("studentNumber", Column("studentNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("studentNameSnapshot", Column("studentNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("costType", Column("costType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("costAmount", Column("costAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("quantity", Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("isArchived", Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("archivedAt", Column("archivedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("usedStars", Column("usedStars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("usedFlowers", Column("usedFlowers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("exchangeRate", Column("exchangeRate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("ruleFlowerUnits", Column("ruleFlowerUnits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchanges.put("ruleStarUnits", Column("ruleStarUnits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // This foreign-key set stays empty, matching a table that declares no constraints. Adding
        // a constraint to the DDL alone would break validation.
        val _foreignKeysRewardExchanges: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesRewardExchanges: MutableSet<Index> = mutableSetOf()
        _indicesRewardExchanges.add(Index("index_reward_exchanges_studentId", false, listOf("studentId"), listOf("ASC")))
        _indicesRewardExchanges.add(Index("index_reward_exchanges_classroomId", false, listOf("classroomId"), listOf("ASC")))
        _indicesRewardExchanges.add(Index("index_reward_exchanges_createdAt", false, listOf("createdAt"), listOf("ASC")))
        val _infoRewardExchanges: TableInfo = TableInfo("reward_exchanges", _columnsRewardExchanges, _foreignKeysRewardExchanges, _indicesRewardExchanges)
        val _existingRewardExchanges: TableInfo = TableInfo.read(connection, "reward_exchanges")
        if (!_infoRewardExchanges.equals(_existingRewardExchanges)) {
          return ValidationResult(false, """
              |reward_exchanges(cloud.renrira.classcheck.data.RewardExchangeEntity).
              | Expected:
              |${_infoRewardExchanges}
              | Found:
              |${_existingRewardExchanges}
              """.trimMargin())
        }
        val _columnsArchiveDaily: MutableMap<String, Column> = mutableMapOf()
        // Positions 1, 2 and 3 give the order of the columns in the composite key. For example,
        // swapping day and studentId here would no longer match PRIMARY KEY(classroomId,
        // studentId, day).
        _columnsArchiveDaily.put("classroomId", Column("classroomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("studentId", Column("studentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("day", Column("day", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("studentNumber", Column("studentNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("studentName", Column("studentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("completed", Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("missing", Column("missing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("stars", Column("stars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArchiveDaily.put("diamonds", Column("diamonds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArchiveDaily: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesArchiveDaily: MutableSet<Index> = mutableSetOf()
        val _infoArchiveDaily: TableInfo = TableInfo("archive_daily", _columnsArchiveDaily, _foreignKeysArchiveDaily, _indicesArchiveDaily)
        val _existingArchiveDaily: TableInfo = TableInfo.read(connection, "archive_daily")
        if (!_infoArchiveDaily.equals(_existingArchiveDaily)) {
          return ValidationResult(false, """
              |archive_daily(cloud.renrira.classcheck.data.ArchiveDailyEntity).
              | Expected:
              |${_infoArchiveDaily}
              | Found:
              |${_existingArchiveDaily}
              """.trimMargin())
        }
        val _columnsRecordStudentNotes: MutableMap<String, Column> = mutableMapOf()
        // recordId at position 1 and studentId at position 2 mirror PRIMARY KEY(recordId,
        // studentId).
        _columnsRecordStudentNotes.put("recordId", Column("recordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("studentId", Column("studentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("classroomNameSnapshot", Column("classroomNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("taskNameSnapshot", Column("taskNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("studentNumber", Column("studentNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("studentNameSnapshot", Column("studentNameSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("text", Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordStudentNotes.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecordStudentNotes: MutableSet<ForeignKey> = mutableSetOf()
        _foreignKeysRecordStudentNotes.add(ForeignKey("check_records", "CASCADE", "NO ACTION", listOf("recordId"), listOf("id")))
        val _indicesRecordStudentNotes: MutableSet<Index> = mutableSetOf()
        _indicesRecordStudentNotes.add(Index("index_record_student_notes_recordId", false, listOf("recordId"), listOf("ASC")))
        val _infoRecordStudentNotes: TableInfo = TableInfo("record_student_notes", _columnsRecordStudentNotes, _foreignKeysRecordStudentNotes, _indicesRecordStudentNotes)
        val _existingRecordStudentNotes: TableInfo = TableInfo.read(connection, "record_student_notes")
        if (!_infoRecordStudentNotes.equals(_existingRecordStudentNotes)) {
          return ValidationResult(false, """
              |record_student_notes(cloud.renrira.classcheck.data.RecordStudentNoteEntity).
              | Expected:
              |${_infoRecordStudentNotes}
              | Found:
              |${_existingRecordStudentNotes}
              """.trimMargin())
        }
        val _columnsRewardRedemptionBatches: MutableMap<String, Column> = mutableMapOf()
        _columnsRewardRedemptionBatches.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardRedemptionBatches.put("fingerprint", Column("fingerprint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRewardRedemptionBatches: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesRewardRedemptionBatches: MutableSet<Index> = mutableSetOf()
        val _infoRewardRedemptionBatches: TableInfo = TableInfo("reward_redemption_batches", _columnsRewardRedemptionBatches, _foreignKeysRewardRedemptionBatches, _indicesRewardRedemptionBatches)
        val _existingRewardRedemptionBatches: TableInfo = TableInfo.read(connection, "reward_redemption_batches")
        if (!_infoRewardRedemptionBatches.equals(_existingRewardRedemptionBatches)) {
          return ValidationResult(false, """
              |reward_redemption_batches(cloud.renrira.classcheck.data.RewardRedemptionBatchEntity).
              | Expected:
              |${_infoRewardRedemptionBatches}
              | Found:
              |${_existingRewardRedemptionBatches}
              """.trimMargin())
        }
        val _columnsRewardExchangeRule: MutableMap<String, Column> = mutableMapOf()
        // This table uses an INTEGER key rather than TEXT, which must match the DDL.
        _columnsRewardExchangeRule.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchangeRule.put("flowersPerStar", Column("flowersPerStar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchangeRule.put("revision", Column("revision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchangeRule.put("isEnabled", Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchangeRule.put("flowerUnits", Column("flowerUnits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardExchangeRule.put("starUnits", Column("starUnits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRewardExchangeRule: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesRewardExchangeRule: MutableSet<Index> = mutableSetOf()
        val _infoRewardExchangeRule: TableInfo = TableInfo("reward_exchange_rule", _columnsRewardExchangeRule, _foreignKeysRewardExchangeRule, _indicesRewardExchangeRule)
        val _existingRewardExchangeRule: TableInfo = TableInfo.read(connection, "reward_exchange_rule")
        if (!_infoRewardExchangeRule.equals(_existingRewardExchangeRule)) {
          return ValidationResult(false, """
              |reward_exchange_rule(cloud.renrira.classcheck.data.RewardExchangeRuleEntity).
              | Expected:
              |${_infoRewardExchangeRule}
              | Found:
              |${_existingRewardExchangeRule}
              """.trimMargin())
        }
        val _columnsRecordUiSettings: MutableMap<String, Column> = mutableMapOf()
        _columnsRecordUiSettings.put("recordId", Column("recordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordUiSettings.put("classroomId", Column("classroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordUiSettings.put("actionMode", Column("actionMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordUiSettings.put("visibilityFilter", Column("visibilityFilter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecordUiSettings: MutableSet<ForeignKey> = mutableSetOf()
        // The CASCADE from record_ui_settings to check_records is expected on recordId only.
        _foreignKeysRecordUiSettings.add(ForeignKey("check_records", "CASCADE", "NO ACTION", listOf("recordId"), listOf("id")))
        val _indicesRecordUiSettings: MutableSet<Index> = mutableSetOf()
        val _infoRecordUiSettings: TableInfo = TableInfo("record_ui_settings", _columnsRecordUiSettings, _foreignKeysRecordUiSettings, _indicesRecordUiSettings)
        val _existingRecordUiSettings: TableInfo = TableInfo.read(connection, "record_ui_settings")
        if (!_infoRecordUiSettings.equals(_existingRecordUiSettings)) {
          return ValidationResult(false, """
              |record_ui_settings(cloud.renrira.classcheck.data.RecordUiSettingsEntity).
              | Expected:
              |${_infoRecordUiSettings}
              | Found:
              |${_existingRecordUiSettings}
              """.trimMargin())
        }
        val _columnsMarkSettings: MutableMap<String, Column> = mutableMapOf()
        // As with reward_exchange_rule, the key is an INTEGER at position 1.
        _columnsMarkSettings.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkSettings.put("starsComplete", Column("starsComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkSettings.put("starLimit", Column("starLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkSettings.put("flowersComplete", Column("flowersComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkSettings.put("flowerLimit", Column("flowerLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkSettings.put("legacyPreferencesPending", Column("legacyPreferencesPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMarkSettings: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesMarkSettings: MutableSet<Index> = mutableSetOf()
        val _infoMarkSettings: TableInfo = TableInfo("mark_settings", _columnsMarkSettings, _foreignKeysMarkSettings, _indicesMarkSettings)
        val _existingMarkSettings: TableInfo = TableInfo.read(connection, "mark_settings")
        if (!_infoMarkSettings.equals(_existingMarkSettings)) {
          return ValidationResult(false, """
              |mark_settings(cloud.renrira.classcheck.data.MarkSettingsEntity).
              | Expected:
              |${_infoMarkSettings}
              | Found:
              |${_existingMarkSettings}
              """.trimMargin())
        }
        // Reached only after all twelve tables match, which tells Room the schema is valid.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Registers all twelve tables with the invalidation tracker, so writes to any of them notify
   * queries that observe those tables. Both maps are empty because there are no shadow tables and
   * no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "classrooms", "students", "check_records", "student_check_states", "reward_items", "reward_exchanges", "archive_daily", "record_student_notes", "reward_redemption_batches", "reward_exchange_rule", "record_ui_settings", "mark_settings")
  }

  public override fun clearAllTables() {
    // Deletes the rows in all twelve tables but keeps the tables themselves. true tells Room's
    // clear routine that foreign keys exist, and the table list must stay in sync with
    // createAllTables.
    super.performClear(true, "classrooms", "students", "check_records", "student_check_states", "reward_items", "reward_exchanges", "archive_daily", "record_student_notes", "reward_redemption_batches", "reward_exchange_rule", "record_ui_settings", "mark_settings")
  }

  /**
   * Maps the DAO class to the converter classes it needs, so Room can check that they are supplied
   * when the database is built. The DAO is the only entry.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ClassCheckDao::class, ClassCheckDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration specs need to be supplied to the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class contributes no automatic migrations, whatever specs are
   * passed in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds the DAO through the lazy field, and every later call returns that same
   * instance.
   */
  public override fun dao(): ClassCheckDao = _classCheckDao.value
}
