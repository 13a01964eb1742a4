/*
 * Defines the Room database for the class-check data and carries an on-device database from schema
 * 1 to schema 10 through a chain of migrations. Each Migration object touches only the tables it
 * names: it adds columns with defaults so existing rows stay valid, creates tables, and backfills
 * new columns from older ones. The companion's get builds one shared instance lazily and registers
 * all nine migrations, so Room can apply them in sequence when an older file is opened.
 */
package cloud.renrira.classcheck.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class ClassCheckDatabase : RoomDatabase() {
    /**
     * Single DAO entry point; Room generates its implementation.
     */
    abstract fun dao(): ClassCheckDao

    companion object {
        /**
         * SQLite requires a default when a NOT NULL column is added to a table that may already
         * hold rows, so each phone column gets one.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE students ADD COLUMN fatherPhone TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE students ADD COLUMN motherPhone TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE students ADD COLUMN otherPhone TEXT NOT NULL DEFAULT ''")
            }
        }
        /**
         * Existing records get 0 for the new flag and archived counters. The composite primary key
         * of archive_daily allows one row per classroom, student and day.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE check_records ADD COLUMN compacted INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE check_records ADD COLUMN archivedMissing INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE check_records ADD COLUMN archivedExcellent INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE check_records ADD COLUMN archivedFlowers INTEGER NOT NULL DEFAULT 0")
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS archive_daily (classroomId TEXT NOT NULL, studentId TEXT NOT NULL, day INTEGER NOT NULL, studentNumber INTEGER NOT NULL, studentName TEXT NOT NULL, completed INTEGER NOT NULL, missing INTEGER NOT NULL, stars INTEGER NOT NULL, diamonds INTEGER NOT NULL, PRIMARY KEY(classroomId, studentId, day))"
                )
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Columns may already exist, so only the missing ones are added.
                val columns = mutableSetOf<String?>()
                db.query("PRAGMA table_info('classrooms')").use { cursor ->
                    val nameIndex = cursor.getColumnIndex("name")
                    while (cursor.moveToNext()) {
                        columns.add(cursor.getString(nameIndex))
                    }
                }
                if (!columns.contains("archivedAt")) {
                    db.execSQL("ALTER TABLE classrooms ADD COLUMN archivedAt INTEGER")
                }
                if (!columns.contains("archivedStudentCount")) {
                    db.execSQL("ALTER TABLE classrooms ADD COLUMN archivedStudentCount INTEGER")
                }
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Stock is nullable, so existing reward items end up with NULL stock.
                db.execSQL("ALTER TABLE reward_items ADD COLUMN stock INTEGER")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The composite primary key allows one note per student per record. Deleting a
                // check record cascades to its notes.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS record_student_notes (recordId TEXT NOT NULL, studentId TEXT NOT NULL, classroomNameSnapshot TEXT NOT NULL, taskNameSnapshot TEXT NOT NULL, studentNumber INTEGER NOT NULL, studentNameSnapshot TEXT NOT NULL, text TEXT NOT NULL, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(recordId, studentId), FOREIGN KEY(recordId) REFERENCES check_records(id) ON UPDATE NO ACTION ON DELETE CASCADE)"
                )
                // The index lets lookups and cascade deletes by recordId avoid scanning the whole
                // table.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_record_student_notes_recordId ON record_student_notes(recordId)")
            }
        }
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE student_check_states ADD COLUMN hasFlag INTEGER NOT NULL DEFAULT 0")
            }
        }
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE reward_items ADD COLUMN totalStock INTEGER")
                db.execSQL("ALTER TABLE reward_items ADD COLUMN redeemedQuantity INTEGER NOT NULL DEFAULT 0")
                // Each existing exchange counts as quantity 1 and starts unarchived.
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN quantity INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN isArchived INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN archivedAt INTEGER")
                // This must run after the quantity column is added. It counts exchange rows per
                // item, which equals the total quantity because every existing row now has
                // quantity 1.
                db.execSQL("UPDATE reward_items SET redeemedQuantity = (SELECT COUNT(*) FROM reward_exchanges WHERE rewardItemId = reward_items.id)")
                // This must follow the count above. Example: stock 3 with two exchanges gives
                // redeemedQuantity 2 and totalStock 5. Items with NULL stock keep a NULL
                // totalStock.
                db.execSQL("UPDATE reward_items SET totalStock = stock + redeemedQuantity WHERE stock IS NOT NULL")
                db.execSQL("CREATE TABLE IF NOT EXISTS reward_redemption_batches (id TEXT NOT NULL, fingerprint TEXT NOT NULL, PRIMARY KEY(id))")
            }
        }
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE reward_items ADD COLUMN allowsMixed INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN usedStars INTEGER")
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN usedFlowers INTEGER")
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN exchangeRate INTEGER")
                // Both tables start empty. A record_ui_settings row is removed together with its
                // check record.
                db.execSQL("CREATE TABLE IF NOT EXISTS reward_exchange_rule (id INTEGER NOT NULL, flowersPerStar INTEGER, revision INTEGER NOT NULL, PRIMARY KEY(id))")
                db.execSQL("CREATE TABLE IF NOT EXISTS record_ui_settings (recordId TEXT NOT NULL, classroomId TEXT NOT NULL, actionMode TEXT NOT NULL, visibilityFilter TEXT NOT NULL, PRIMARY KEY(recordId), FOREIGN KEY(recordId) REFERENCES check_records(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            }
        }
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE student_check_states ADD COLUMN starCount INTEGER NOT NULL DEFAULT 0")
                // Backfills from the old boolean: an excellent state becomes 1 star, and any other
                // state becomes 0.
                db.execSQL("UPDATE student_check_states SET starCount = CASE WHEN isExcellent = 1 THEN 1 ELSE 0 END")
                db.execSQL("ALTER TABLE reward_exchange_rule ADD COLUMN isEnabled INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE reward_exchange_rule ADD COLUMN flowerUnits INTEGER")
                db.execSQL("ALTER TABLE reward_exchange_rule ADD COLUMN starUnits INTEGER")
                // Converts the old single rate into a ratio. Example: flowersPerStar 5 becomes
                // isEnabled 1, flowerUnits 5, starUnits 1. A NULL or out-of-range value leaves the
                // rule disabled with NULL units.
                db.execSQL("UPDATE reward_exchange_rule SET isEnabled = 1, flowerUnits = flowersPerStar, starUnits = 1 WHERE flowersPerStar BETWEEN 1 AND 1000")
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN ruleFlowerUnits INTEGER")
                db.execSQL("ALTER TABLE reward_exchanges ADD COLUMN ruleStarUnits INTEGER")
                // Past exchanges keep the rate they used, so exchangeRate 5 becomes 5 flower units
                // per 1 star unit. NULL rates stay NULL.
                db.execSQL("UPDATE reward_exchanges SET ruleFlowerUnits = exchangeRate, ruleStarUnits = 1 WHERE exchangeRate IS NOT NULL")
                db.execSQL("CREATE TABLE mark_settings (id INTEGER NOT NULL, starsComplete INTEGER NOT NULL, starLimit INTEGER NOT NULL, flowersComplete INTEGER NOT NULL, flowerLimit INTEGER NOT NULL, legacyPreferencesPending INTEGER NOT NULL, PRIMARY KEY(id))")
                // Seeds the single settings row with id 1. The VALUES are positional, so they
                // follow the column order of the CREATE above.
                db.execSQL("INSERT INTO mark_settings VALUES (1, 1, 1, 0, 1, 1)")
            }
        }

        @Volatile private var instance: ClassCheckDatabase? = null
        /**
         * Double-checked: once the database is built, the fast path skips locking. The second
         * check inside synchronized stops two racing callers from building two databases. Using
         * applicationContext keeps the singleton from holding on to a shorter-lived context.
         */
        fun get(context: Context): ClassCheckDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, ClassCheckDatabase::class.java, "classcheck.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10)
                .build().also { instance = it }
        }
    }
}
