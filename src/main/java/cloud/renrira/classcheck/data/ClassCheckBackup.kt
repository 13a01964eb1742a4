/*
 * Turns the whole check-in database into one versioned JSON backup string, and provides the
 * readers, avatar restoring and number checks that loading such a backup uses. The export runs in
 * a single Room transaction, so every section reflects the same database state. Each entity type
 * has a private toJson writer and an internal fromJson reader that use the same keys. Import reads
 * the chosen file on the IO dispatcher and passes the text to restoreJson with append set.
 * restoreAvatar stores each avatar file it writes in a list the caller supplies.
 */
package cloud.renrira.classcheck.data

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.room.withTransaction
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the database, its DAO and, when a Context was given, the settings preferences. Without a
 * context, no avatar bytes are embedded, no retention months are written, and importAppend throws
 * because it cannot open the file.
 */
@Suppress("LargeClass", "TooManyFunctions")
class ClassCheckBackup(
    internal val database: ClassCheckDatabase,
    internal val context: Context? = null,
) {
    internal val dao = database.dao()
    /**
     * This is null when the class was built without a context. exportJson then skips
     * archiveRetentionMonths and hands null preferences to ClassCheckRepository.
     */
    internal val archivePreferences = context?.getSharedPreferences(
        "classcheck.settings",
        Context.MODE_PRIVATE,
    )

    /**
     * Resolves the database through ClassCheckDatabase.get and keeps the application context, not
     * the one passed in.
     */
    constructor(context: Context) : this(ClassCheckDatabase.get(context), context.applicationContext)

    /**
     * Every section below is read inside withTransaction, so rows written elsewhere during the
     * export cannot mix two database states in one backup.
     */
    suspend fun exportJson(): String = database.withTransaction {
        val root = JSONObject()
            .put("format", "classcheck-android-backup")
            .put("version", 6)
            .put("createdAt", System.currentTimeMillis())
        // Retention months are written only when preferences exist and the needs-confirmation flag
        // is false (a missing flag reads as false). Otherwise the key is left out of the backup
        // entirely.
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
                // Each classroom's toJson may open its avatar URI, so this loop can do file IO
                // once per classroom.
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
                    // Only id and fingerprint are stored for each redemption batch.
                    JSONObject().put("id", it.id).put("fingerprint", it.fingerprint)
                },
            ),
        )
        // Mark settings come through the repository's ensureMarkSettings, built on this same
        // database and preferences, instead of a direct DAO read.
        val markSettings = ClassCheckRepository(database, archivePreferences).ensureMarkSettings()
        root.put(
            "markSettings",
            JSONObject()
                .put("starsComplete", markSettings.starsComplete)
                .put("starLimit", markSettings.starLimit)
                .put("flowersComplete", markSettings.flowersComplete)
                .put("flowerLimit", markSettings.flowerLimit),
        )
        // When no exchange rule row exists, the key is still written, with JSON null as its value.
        // Nullable fields inside an existing rule also become JSON null through putNullable.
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

    /**
     * Adds the rows of a backup file that the database does not hold yet; nothing is cleared. The
     * file is checked as a restore checks it. Returns how many rows were added.
     */
    suspend fun importAppend(uri: Uri): Int {
        // The read runs on Dispatchers.IO, and use closes the reader even if readText throws. A
        // null context and a null stream from the resolver both end as null and raise
        // IllegalStateException.
        val json = withContext(Dispatchers.IO) {
            context?.contentResolver?.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
        } ?: throw IllegalStateException("无法读取备份文件，请选择备份文件")
        // Parsing, validation and insertion all happen in restoreJson; the count it returns is
        // passed back unchanged.
        return restoreJson(json, append = true)
    }

    /**
     * A missing section, or one that is not an array, gives an empty list, so an absent section
     * reads as no rows. getJSONObject throws JSONException if an element is not an object.
     */
    internal fun JSONObject.array(name: String): List<JSONObject> {
        val array = optJSONArray(name) ?: JSONArray()
        return List(array.length()) { index -> array.getJSONObject(index) }
    }

}

internal suspend fun ClassroomEntity.toJson(context: Context?): JSONObject {
    return JSONObject()
        .put("id", id)
        .put("name", name)
        .put("schoolYear", schoolYear)
        .put("iconName", iconName)
        .putNullable("avatarUri", avatarUri)
        .putNullable(
            "avatarDataBase64",
            // The avatar image is only embedded when a context is available to read it.
            context?.let { ctx ->
                withContext(Dispatchers.IO) {
                    // runCatching turns any failure to open or read the avatar URI into null. An
                    // unreadable avatar therefore leaves avatarDataBase64 as JSON null instead of
                    // aborting the export, while avatarUri is still written.
                    avatarUri?.let { uri ->
                        runCatching {
                            ctx.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }
                        }.getOrNull()
                    }
                }?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
            }
        )
        .put("isDisabled", isDisabled)
        .put("createdAt", createdAt)
        .put("updatedAt", updatedAt)
        .putNullable("archivedAt", archivedAt)
        .putNullable("archivedStudentCount", archivedStudentCount)
}

/**
 * Maps Kotlin null to JSONObject.NULL so the key stays present. A plain put with null would remove
 * the key instead.
 */
internal fun JSONObject.putNullable(name: String, value: Any?): JSONObject = put(name, value ?: JSONObject.NULL)

/**
 * Phone fields use plain put. studentFromJson reads them with optString, so an absent phone key
 * restores as an empty string.
 */
private fun StudentEntity.toJson(): JSONObject = JSONObject()
    .put("id", id)
    .put("classroomId", classroomId)
    .put("number", number)
    .put("name", name)
    .put("genderTone", genderTone)
    .put("isPinned", isPinned)
    .put("defaultCompleted", defaultCompleted)
    .put("defaultExcellent", defaultExcellent)
    .put("fatherPhone", fatherPhone)
    .put("motherPhone", motherPhone)
    .put("otherPhone", otherPhone)
    .put("createdAt", createdAt)
    .put("updatedAt", updatedAt)

/**
 * compacted and the three archived counters are read back with optBoolean and optInt, so a backup
 * without them restores as false and 0.
 */
private fun CheckRecordEntity.toJson(): JSONObject = JSONObject()
    .put("id", id)
    .putNullable("classroomId", classroomId)
    .put("classroomNameSnapshot", classroomNameSnapshot)
    .put("taskName", taskName)
    .putNullable("mood", mood)
    .put("createdAt", createdAt)
    .put("updatedAt", updatedAt)
    .put("isArchived", isArchived)
    .putNullable("archivedAt", archivedAt)
    .put("compacted", compacted)
    .put("archivedMissing", archivedMissing)
    .put("archivedExcellent", archivedExcellent)
    .put("archivedFlowers", archivedFlowers)

private fun StudentCheckStateEntity.toJson(): JSONObject = JSONObject()
    .put("id", id)
    .put("recordId", recordId)
    .putNullable("studentId", studentId)
    .put("studentNumber", studentNumber)
    .put("studentNameSnapshot", studentNameSnapshot)
    .put("isCompleted", isCompleted)
    .put("isExcellent", isExcellent)
    .put("flowerCount", flowerCount)
    .put("starCount", starCount)
    .put("updatedAt", updatedAt)
    .put("hasFlag", hasFlag)

/**
 * Notes carry no id of their own; a note is identified by its recordId and studentId pair.
 */
private fun RecordStudentNoteEntity.toJson(): JSONObject = JSONObject()
    .put("recordId", recordId)
    .put("studentId", studentId)
    .put("classroomNameSnapshot", classroomNameSnapshot)
    .put("taskNameSnapshot", taskNameSnapshot)
    .put("studentNumber", studentNumber)
    .put("studentNameSnapshot", studentNameSnapshot)
    .put("text", text)
    .put("createdAt", createdAt)
    .put("updatedAt", updatedAt)

private fun RewardItemEntity.toJson(): JSONObject = JSONObject()
    .put("id", id)
    .put("name", name)
    .put("costType", costType)
    .put("costAmount", costAmount)
    .putNullable("stock", stock)
    .putNullable("totalStock", totalStock)
    .put("redeemedQuantity", redeemedQuantity)
    .put("allowsMixed", allowsMixed)
    .put("isActive", isActive)
    .put("createdAt", createdAt)
    .put("updatedAt", updatedAt)

/**
 * The rule unit fields may be null. When the rule keys are absent, exchangeFromJson derives them
 * from exchangeRate.
 */
private fun RewardExchangeEntity.toJson(): JSONObject = JSONObject()
    .put("id", id)
    .put("rewardItemId", rewardItemId)
    .put("rewardNameSnapshot", rewardNameSnapshot)
    .put("classroomId", classroomId)
    .put("classroomNameSnapshot", classroomNameSnapshot)
    .put("studentId", studentId)
    .put("studentNumber", studentNumber)
    .put("studentNameSnapshot", studentNameSnapshot)
    .put("costType", costType)
    .put("costAmount", costAmount)
    .put("createdAt", createdAt)
    .put("quantity", quantity)
    .put("isArchived", isArchived)
    .putNullable("archivedAt", archivedAt)
    .putNullable("usedStars", usedStars)
    .putNullable("usedFlowers", usedFlowers)
    .putNullable("exchangeRate", exchangeRate)
    .putNullable("ruleFlowerUnits", ruleFlowerUnits)
    .putNullable("ruleStarUnits", ruleStarUnits)

private fun ArchiveDailyEntity.toJson(): JSONObject = JSONObject()
    .put("classroomId", classroomId)
    .put("studentId", studentId)
    .put("day", day)
    .put("studentNumber", studentNumber)
    .put("studentName", studentName)
    .put("completed", completed)
    .put("missing", missing)
    .put("stars", stars)
    .put("diamonds", diamonds)

/**
 * Keeps list order. exportJson builds every section this way except classrooms, which is filled in
 * its own loop.
 */
internal fun jsonArray(items: List<JSONObject>): JSONArray {
    val array = JSONArray()
    for (item in items) {
        array.put(item)
    }
    return array
}

/**
 * isNull is true both for a missing key and for JSON null, so both give null. Any other value goes
 * through optLong, which gives 0 when the value cannot be coerced.
 */
private fun JSONObject.longOrNull(name: String): Long? = if (isNull(name)) null else optLong(name)

/**
 * optString turns a non-string value into its text, so a number stored here comes back in its
 * string form.
 */
private fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

/**
 * Each avatar file is added to temporaryAvatarFiles before its bytes are written, so the caller
 * still holds the file when a later line in this function throws.
 */
internal suspend fun restoreAvatar(
    context: Context,
    json: JSONObject,
    classroom: ClassroomEntity,
    temporaryAvatarFiles: MutableList<File>
): ClassroomEntity {
    // Missing, null or blank avatar data returns the classroom unchanged, keeping whatever
    // avatarUri the backup carried.
    val data = if (json.isNull("avatarDataBase64")) "" else json.optString("avatarDataBase64", "")
    if (data.isBlank()) return classroom
    val directory = File(context.filesDir, "avatars")
    // mkdirs returns false when the directory already exists, and isDirectory covers that case.
    // check throws IllegalStateException when neither holds.
    check(directory.mkdirs() || directory.isDirectory)
    // A random UUID name means restoring the same backup twice writes two separate files.
    val avatarFile = File(directory, "avatar-${UUID.randomUUID()}.jpg")
    temporaryAvatarFiles.add(avatarFile)
    // DEFAULT decoding accepts the single-line NO_WRAP text the export writes. Malformed Base64
    // throws IllegalArgumentException before anything is written.
    val bytes = Base64.decode(data, Base64.DEFAULT)
    avatarFile.outputStream().use { it.write(bytes) }
    // Decode once to make sure the restored file is a readable image.
    BitmapFactory.decodeFile(avatarFile.absolutePath)?.also { it.recycle() }
        ?: throw IllegalStateException("备份中的班级头像无效")
    // The returned classroom points at the new local file URI in place of the URI stored in the
    // backup.
    return classroom.copy(avatarUri = Uri.fromFile(avatarFile).toString())
}

/**
 * Every field is required. Any get call throws JSONException when its key is missing or has the
 * wrong type.
 */
internal fun archiveFromJson(json: JSONObject) = ArchiveDailyEntity(
    classroomId = json.getString("classroomId"),
    studentId = json.getString("studentId"),
    day = json.getLong("day"),
    studentNumber = json.getInt("studentNumber"),
    studentName = json.getString("studentName"),
    completed = json.getInt("completed"),
    missing = json.getInt("missing"),
    stars = json.getInt("stars"),
    diamonds = json.getInt("diamonds")
)

/**
 * avatarUri is kept exactly as stored in the backup; restoreAvatar replaces it only when embedded
 * image data is present.
 */
internal fun classroomFromJson(json: JSONObject) = ClassroomEntity(
    id = json.getString("id"),
    name = json.getString("name"),
    schoolYear = json.getString("schoolYear"),
    iconName = json.getString("iconName"),
    avatarUri = json.stringOrNull("avatarUri"),
    isDisabled = json.getBoolean("isDisabled"),
    createdAt = json.getLong("createdAt"),
    updatedAt = json.getLong("updatedAt"),
    archivedAt = json.longOrNull("archivedAt"),
    archivedStudentCount = if (json.isNull("archivedStudentCount")) null else json.optInt("archivedStudentCount")
)

/**
 * Identity, number and timestamps are required, while the phone fields fall back to an empty
 * string.
 */
internal fun studentFromJson(json: JSONObject) = StudentEntity(
    id = json.getString("id"),
    classroomId = json.getString("classroomId"),
    number = json.getInt("number"),
    name = json.getString("name"),
    genderTone = json.getString("genderTone"),
    isPinned = json.getBoolean("isPinned"),
    defaultCompleted = json.getBoolean("defaultCompleted"),
    defaultExcellent = json.getBoolean("defaultExcellent"),
    fatherPhone = json.optString("fatherPhone"),
    motherPhone = json.optString("motherPhone"),
    otherPhone = json.optString("otherPhone"),
    createdAt = json.getLong("createdAt"),
    updatedAt = json.getLong("updatedAt")
)

internal fun recordFromJson(json: JSONObject) = CheckRecordEntity(
    id = json.getString("id"),
    classroomId = json.stringOrNull("classroomId"),
    classroomNameSnapshot = json.getString("classroomNameSnapshot"),
    taskName = json.getString("taskName"),
    mood = json.stringOrNull("mood"),
    createdAt = json.getLong("createdAt"),
    updatedAt = json.getLong("updatedAt"),
    isArchived = json.getBoolean("isArchived"),
    archivedAt = json.longOrNull("archivedAt"),
    compacted = json.optBoolean("compacted"),
    archivedMissing = json.optInt("archivedMissing"),
    archivedExcellent = json.optInt("archivedExcellent"),
    archivedFlowers = json.optInt("archivedFlowers")
)

internal fun stateFromJson(json: JSONObject) = StudentCheckStateEntity(
    id = json.getString("id"),
    recordId = json.getString("recordId"),
    studentId = json.stringOrNull("studentId"),
    studentNumber = json.getInt("studentNumber"),
    studentNameSnapshot = json.getString("studentNameSnapshot"),
    isCompleted = json.getBoolean("isCompleted"),
    isExcellent = json.getBoolean("isExcellent"),
    flowerCount = json.getInt("flowerCount"),
    updatedAt = json.getLong("updatedAt"),
    hasFlag = json.optBoolean("hasFlag", false),
    // Older backups have no star count; an excellent mark counts as one star.
    starCount = when {
        // has is also true for an explicit null, and getInt then throws. Only a key that is truly
        // absent takes the isExcellent fallback.
        json.has("starCount") -> json.getInt("starCount")
        json.getBoolean("isExcellent") -> 1
        else -> 0
    }
)

internal fun recordStudentNoteFromJson(json: JSONObject) = RecordStudentNoteEntity(
    recordId = json.getString("recordId"),
    studentId = json.getString("studentId"),
    classroomNameSnapshot = json.getString("classroomNameSnapshot"),
    taskNameSnapshot = json.getString("taskNameSnapshot"),
    studentNumber = json.getInt("studentNumber"),
    studentNameSnapshot = json.getString("studentNameSnapshot"),
    text = json.getString("text"),
    createdAt = json.getLong("createdAt"),
    updatedAt = json.getLong("updatedAt")
)

/**
 * A missing or null stock becomes null. A missing redeemedQuantity becomes 0, and a missing
 * allowsMixed becomes false.
 */
internal fun rewardFromJson(json: JSONObject) = RewardItemEntity(
    id = json.getString("id"),
    name = json.getString("name"),
    costType = json.getString("costType"),
    costAmount = json.getInt("costAmount"),
    isActive = json.getBoolean("isActive"),
    createdAt = json.getLong("createdAt"),
    updatedAt = json.getLong("updatedAt"),
    stock = if (json.isNull("stock")) null else json.optInt("stock"),
    totalStock = json.longOrNull("totalStock"),
    redeemedQuantity = json.optLong("redeemedQuantity", 0L),
    allowsMixed = json.optBoolean("allowsMixed", false)
)

/**
 * quantity defaults to 1 and isArchived to false when absent, while the used and rate fields keep
 * JSON null as null.
 */
internal fun exchangeFromJson(json: JSONObject) = RewardExchangeEntity(
    id = json.getString("id"),
    rewardItemId = json.getString("rewardItemId"),
    rewardNameSnapshot = json.getString("rewardNameSnapshot"),
    classroomId = json.getString("classroomId"),
    classroomNameSnapshot = json.getString("classroomNameSnapshot"),
    studentId = json.getString("studentId"),
    studentNumber = json.getInt("studentNumber"),
    studentNameSnapshot = json.getString("studentNameSnapshot"),
    costType = json.getString("costType"),
    costAmount = json.getInt("costAmount"),
    createdAt = json.getLong("createdAt"),
    quantity = json.optInt("quantity", 1),
    isArchived = json.optBoolean("isArchived", false),
    archivedAt = json.longOrNull("archivedAt"),
    usedStars = if (json.isNull("usedStars")) null else json.getInt("usedStars"),
    usedFlowers = if (json.isNull("usedFlowers")) null else json.getInt("usedFlowers"),
    exchangeRate = if (json.isNull("exchangeRate")) null else json.getInt("exchangeRate"),
    // Backups without explicit rule units fall back to the legacy exchange rate.
    ruleFlowerUnits = when {
        // For example, a backup with exchangeRate 10 and no rule keys restores as ruleFlowerUnits
        // 10 and ruleStarUnits 1. An explicit null rule key stays null even when exchangeRate is
        // set.
        json.has("ruleFlowerUnits") -> if (json.isNull("ruleFlowerUnits")) null else json.getInt("ruleFlowerUnits")
        !json.isNull("exchangeRate") -> json.getInt("exchangeRate")
        else -> null
    },
    ruleStarUnits = when {
        json.has("ruleStarUnits") -> if (json.isNull("ruleStarUnits")) null else json.getInt("ruleStarUnits")
        !json.isNull("exchangeRate") -> 1
        else -> null
    }
)

/**
 * A missing key or a string value fails the Number check with IllegalArgumentException. The
 * BigDecimal route accepts 5.0 as 5, while 5.5, or a value beyond Long range, throws
 * ArithmeticException, which is rethrown as IllegalArgumentException.
 */
internal fun JSONObject.strictLong(name: String): Long {
    val value = opt(name)
    require(value is Number) { "兑换规则字段无效" }
    return try { BigDecimal(value.toString()).longValueExact() }
    catch (error: ArithmeticException) { throw IllegalArgumentException("兑换规则必须为整数", error) }
}

/**
 * For example, 2147483648 parses as a Long but lies outside Int range, so takeIf yields null and
 * IllegalArgumentException is thrown.
 */
internal fun JSONObject.strictInt(name: String): Int =
    strictLong(name).takeIf { it in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() }?.toInt()
        ?: throw IllegalArgumentException("兑换规则超出范围")

/**
 * Throws IllegalArgumentException at the first listed field that is present, non-null and either
 * not a Number, not a whole number, or out of range. Missing sections, missing keys and JSON nulls
 * all pass.
 */
internal fun JSONObject.validateBackupNumbers() {
    val intPaths = mapOf(
        "classrooms" to listOf("archivedStudentCount"),
        "students" to listOf("number"),
        "records" to listOf("archivedMissing", "archivedExcellent", "archivedFlowers"),
        "states" to listOf("studentNumber", "flowerCount", "starCount"),
        "notes" to listOf("studentNumber"),
        "rewards" to listOf("costAmount", "stock"),
        "exchanges" to listOf(
            "studentNumber",
            "costAmount",
            "quantity",
            "usedStars",
            "usedFlowers",
            "exchangeRate",
            "ruleFlowerUnits",
            "ruleStarUnits"
        ),
        "archives" to listOf("studentNumber", "completed", "missing", "stars", "diamonds")
    )
    // Most sections appear in both maps. A key counts as Int only if intPaths lists it for that
    // section; every other key gets the Long range.
    val longPaths = mapOf(
        "classrooms" to listOf("createdAt", "updatedAt", "archivedAt"),
        "students" to listOf("createdAt", "updatedAt"),
        "records" to listOf("createdAt", "updatedAt", "archivedAt"),
        "states" to listOf("updatedAt"),
        "notes" to listOf("createdAt", "updatedAt"),
        "rewards" to listOf("createdAt", "updatedAt", "totalStock", "redeemedQuantity"),
        "exchanges" to listOf("createdAt", "archivedAt"),
        "archives" to listOf("day")
    )
    // For example, rangeOf("rewards", "stock") is the Int range, while rangeOf("rewards",
    // "totalStock") is the Long range.
    fun rangeOf(section: String, key: String): ClosedRange<BigInteger> =
        (intPaths[section]?.contains(key) == true).let { isInt ->
            if (isInt) {
                Int.MIN_VALUE.toBigInteger()..Int.MAX_VALUE.toBigInteger()
            } else {
                Long.MIN_VALUE.toBigInteger()..Long.MAX_VALUE.toBigInteger()
            }
        }
    (intPaths.keys + longPaths.keys).forEach { section ->
        val array = optJSONArray(section) ?: return@forEach
        for (index in 0 until array.length()) {
            // getJSONObject throws JSONException when an array element is not an object, which
            // stops validation.
            val item = array.getJSONObject(index)
            (intPaths[section].orEmpty() + longPaths[section].orEmpty()).forEach { key ->
                if (!item.has(key) || item.isNull(key)) return@forEach
                // A value stored as a string fails this cast and becomes null, so require rejects
                // it.
                val value = item.opt(key) as? Number
                // Going through the decimal text keeps large values exact and lets 1.0E3 become
                // 1000. A value like 2.5 fails toBigIntegerExact and becomes null.
                val integer = value?.let { runCatching { BigDecimal(it.toString()).toBigIntegerExact() }.getOrNull() }
                // For example, a states.flowerCount of 3000000000 is a whole number but exceeds
                // 2147483647, so require throws with a message naming that section and key.
                require(integer != null && integer in rangeOf(section, key)) {
                    "备份中的 $section.$key 必须是范围内的整数"
                }
            }
        }
    }
}
