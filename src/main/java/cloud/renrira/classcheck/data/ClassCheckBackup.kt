package cloud.renrira.classcheck.data

import android.content.Context
import androidx.core.content.edit
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@Suppress("LargeClass", "TooManyFunctions")
class ClassCheckBackup(
    private val database: ClassCheckDatabase,
    private val context: Context? = null,
) {
    private val dao = database.dao()
    private val archivePreferences = context?.getSharedPreferences(
        "classcheck.settings",
        Context.MODE_PRIVATE,
    )

    /**
     * The application context is kept so a short-lived Activity is not held by this object.
     */
    constructor(context: Context) : this(ClassCheckDatabase.get(context), context.applicationContext)

    /**
     * All tables are read in one transaction, so the snapshot is consistent across classrooms,
     * students, records and the rest.
     */
    suspend fun exportJson(): String = database.withTransaction {
        val root = JSONObject()
            .put("format", "classcheck-android-backup")
            .put("version", 6)
            .put("createdAt", System.currentTimeMillis())
        // The retention months are left out while confirmation is still pending, so an unconfirmed
        // value is never carried into a backup.
        archivePreferences
            ?.takeUnless {
                it.getBoolean("archiveRetentionNeedsConfirmation", false)
            }
            ?.let { preferences ->
                root.put(
                    "archiveRetentionMonths",
                    ArchiveRetentionPreferences.months(preferences),
                )
            }
        root.put(
            "classrooms",
            JSONArray().apply {
                dao.allClassroomsOnce().forEach { put(it.toJson(context)) }
            },
        )
        root.put("students", jsonArray(dao.allStudentsOnce().map { it.toJson() }))
        root.put("records", jsonArray(dao.allRecordsOnce().map { it.toJson() }))
        root.put("states", jsonArray(dao.allStatesOnce().map { it.toJson() }))
        root.put("notes", jsonArray(dao.allRecordStudentNotesOnce().map { it.toJson() }))
        root.put("rewards", jsonArray(dao.allRewardsOnce().map { it.toJson() }))
        root.put("exchanges", jsonArray(dao.allRewardExchangesOnce().map { it.toJson() }))
        root.put(
            "redemptionBatches",
            jsonArray(
                dao.allRedemptionBatchesOnce().map {
                    JSONObject().put("id", it.id).put("fingerprint", it.fingerprint)
                },
            ),
        )
        val markSettings = ClassCheckRepository(database, archivePreferences).ensureMarkSettings()
        root.put(
            "markSettings",
            JSONObject()
                .put("starsComplete", markSettings.starsComplete)
                .put("starLimit", markSettings.starLimit)
                .put("flowersComplete", markSettings.flowersComplete)
                .put("flowerLimit", markSettings.flowerLimit),
        )
        root.put(
            "exchangeRule",
            dao.exchangeRuleOnce()?.let { rule ->
                JSONObject()
                    .putNullable("flowersPerStar", rule.flowersPerStar)
                    .put("revision", rule.revision)
                    .put("isEnabled", rule.isEnabled)
                    .putNullable("flowerUnits", rule.flowerUnits)
                    .putNullable("starUnits", rule.starUnits)
            } ?: JSONObject.NULL,
        )
        root.put(
            "recordUiSettings",
            jsonArray(
                dao.allRecordUiSettingsOnce().map {
                    JSONObject()
                        .put("recordId", it.recordId)
                        .put("classroomId", it.classroomId)
                        .put("actionMode", it.actionMode)
                        .put("visibilityFilter", it.visibilityFilter)
                },
            ),
        )
        root.put("archives", jsonArray(dao.dailyArchivesOnce().map { it.toJson() }))
        root.toString()
    }

    suspend fun restoreJson(source: String) {
        withContext(Dispatchers.IO) {
            val root = JSONObject(source)
            // The format check and the JSON parse both run before clearAll, so a malformed or
            // foreign file throws without deleting anything.
            require(root.optString("format") == "classcheck-android-backup") { "备份格式不正确" }
            database.withTransaction {
                // Clearing and every insert share one transaction. Any getString, getLong or
                // getJSONObject that throws on a missing key rolls the whole restore back, so the
                // existing data stays.
                dao.clearAll()
                val classrooms = root.array("classrooms").map { item ->
                    val classroom = item.withoutGradeColor()
                    ClassroomEntity(
                        id = classroom.getString("id"),
                        name = classroom.getString("name"),
                        classInstanceId = classroom.optString("classInstanceId")
                            .ifBlank { classroom.getString("id") },
                        displayOrder = classroom.optInt("displayOrder", 0),
                        createdAt = classroom.getLong("createdAt"),
                        totalFlowers = classroom.optInt("totalFlowers", 0),
                        totalSpent = classroom.optInt("totalSpent", 0),
                        startYear = classroom.optInt("startYear", 1900),
                        stageIndex = classroom.optInt("stageIndex", 0),
                        graduated = classroom.optBoolean("graduated", false),
                        graduationYear = classroom.optInt(
                            "graduationYear",
                            classroom.optInt("endYear", 0),
                        ),
                        exchangeActionsUsed = classroom.optInt("exchangeActionsUsed", 0),
                    )
                }
                dao.insertClassrooms(classrooms)
                dao.insertUsers(root.array("students").map { it.toEntity() })
                dao.insertRecords(root.array("records").map { it.toEntity() })
                dao.insertStates(root.array("states").map { it.toEntity() })
                dao.insertStudentNotes(root.array("notes").map { it.toEntity() })
                dao.insertRewards(root.array("rewards").map { it.toEntity() })
                dao.insertExchanges(root.array("exchanges").map { it.toEntity() })
                dao.insertRedemptionBatches(
                    root.array("redemptionBatches").map {
                        RewardRedemptionBatchEntity(
                            id = it.getString("id"),
                            fingerprint = it.optString("fingerprint"),
                        )
                    },
                )
                dao.insertMarkSettings(
                    root.getJSONObject("markSettings").let {
                        MarkSettingsEntity(
                            starsComplete = it.optBoolean("starsComplete", false),
                            starLimit = it.optInt("starLimit", 10),
                            flowersComplete = it.optBoolean("flowersComplete", false),
                            flowerLimit = it.optInt("flowerLimit", 50),
                        )
                    },
                )
                val ruleValue = root.opt("exchangeRule")
                dao.insertExchangeRule(
                    if (ruleValue == null || ruleValue == JSONObject.NULL) {
                        null
                    } else {
                        val rule = ruleValue as JSONObject
                        RewardExchangeRuleEntity(
                            flowersPerStar = rule.optInt("flowersPerStar", 3),
                            flowerUnits = if (rule.isNull("flowerUnits")) {
                                null
                            } else {
                                rule.optInt("flowerUnits")
                            },
                            starUnits = if (rule.isNull("starUnits")) {
                                null
                            } else {
                                rule.optInt("starUnits")
                            },
                            revision = rule.optInt("revision", 1),
                            isEnabled = rule.optBoolean("isEnabled", true),
                        )
                    },
                )
                dao.insertRecordUiSettings(
                    root.array("recordUiSettings").map {
                        RecordUiSettingsEntity(
                            recordId = it.getString("recordId"),
                            classroomId = it.getString("classroomId"),
                            actionMode = it.optString("actionMode", "FULL"),
                            visibilityFilter = it.optString("visibilityFilter", "ALL"),
                        )
                    },
                )
                dao.insertArchives(root.array("archives").map { it.toEntity() })
            }
            // Preferences are written only after the transaction commits, so a failed restore
            // leaves them untouched. They are not atomic with the database, though.
            context?.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE)?.let { preferences ->
                preferences.edit { remove("archiveRetentionNeedsConfirmation") }
                // Exports skip this key while confirmation is pending, so an absent value clears
                // the stored months rather than keeping the old ones.
                if (root.has("archiveRetentionMonths")) {
                    ArchiveRetentionPreferences.setMonths(
                        preferences,
                        root.optInt("archiveRetentionMonths", 3),
                    )
                } else {
                    preferences.edit { remove(ClassCheckPreferences.ARCHIVE_RETENTION_MONTHS) }
                }
            }
        }
    }

    /**
     * A missing array yields an empty list. A non-object element throws, which aborts the restore.
     */
    private fun JSONObject.array(name: String): List<JSONObject> {
        val array = optJSONArray(name) ?: JSONArray()
        return List(array.length()) { index -> array.getJSONObject(index) }
    }

}
