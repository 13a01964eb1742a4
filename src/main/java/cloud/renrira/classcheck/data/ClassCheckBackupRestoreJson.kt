/*
 * Restores a JSON backup into the Room database, either replacing the current data or appending to
 * it. The work runs on the IO dispatcher: it checks the format tag and version, parses each entity
 * array, applies field checks that depend on the version plus cross-entity consistency rules, and
 * only then writes everything inside one database transaction. Two effects outside the database
 * are undone if anything fails before the commit: avatar files written for classrooms, and the
 * archive-retention confirmation flag in preferences. After a full restore commits, the retention
 * months stored in the backup are confirmed.
 */
package cloud.renrira.classcheck.data

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Returns the result of appendJsonData when append is true and 0 after a full restore; a failed
 * require or check throws, carrying a user-facing message, and that exception reaches the caller
 * after rollback.
 */
internal suspend fun ClassCheckBackup.restoreJson(json: String, append: Boolean = false): Int {
    return withContext(Dispatchers.IO) {
        val root = JSONObject(json)
        require(root.optString("format") == "classcheck-android-backup") { "不是星鹿课笺备份文件" }
        // The version must be a JSON number, not a numeric string.
        val versionValue = root.opt("version") as? Number ?: throw IllegalArgumentException("备份版本无效")
        // Rejects fractional or out-of-range versions: 3.5 gives 3.5 != 3.0, and 1e10 saturates
        // toInt to 2147483647, whose double does not equal 1e10.
        require(versionValue.toDouble() == versionValue.toInt().toDouble()) { "备份版本无效" }
        val version = versionValue.toInt()
        // Only versions 1 through 6 are accepted.
        require(version in 1 until 7) { "备份版本不兼容" }
        // These six arrays are required at every version; archives become mandatory from version 2
        // and notes from version 3.
        listOf("classrooms", "students", "records", "states", "rewards", "exchanges").forEach { key ->
            require(root.opt(key) is JSONArray) { "备份文件中的数据格式无效" }
        }
        if (version >= 2) require(root.opt("archives") is JSONArray) { "备份缺少或无法读取归档统计" }
        if (version >= 3) require(root.opt("notes") is JSONArray) { "备份缺少或无法读取备注" }
        // Runs before any entity is parsed, so later steps work on numbers that have already
        // passed this check.
        root.validateBackupNumbers()
        // The key is optional; when it is absent the value stays null and the confirmation after
        // commit is skipped.
        val restoredRetentionMonths = if (root.has("archiveRetentionMonths")) {
            val value = root.opt("archiveRetentionMonths")
            // Uses the same whole-number test as the version, and the value must also be one of
            // the allowed month counts.
            require(value is Number && value.toDouble() == value.toInt().toDouble() && ArchiveRetentionPreferences.allowedMonths.contains(value.toInt())) { "备份中的记录保留时长无效" }
            value.toInt()
        } else null
        val classroomJson = root.array("classrooms")
        val createdFiles = mutableListOf<File>()
        var archiveConfirmationPaused = false
        // The previous value is kept so that a failed restore puts back exactly what was there,
        // not a default.
        val previousNeedsConfirmation = archivePreferences?.getBoolean("archiveRetentionNeedsConfirmation", false) ?: false
        var committed = false
        // Until the transaction has committed, restored avatar files and the paused confirmation flag are rolled back on failure.
        try {
            // Avatars are restored only when a context is available; in append mode a classroom
            // whose id already exists keeps its parsed value and gets no avatar write. Each
            // written file goes into createdFiles so it can be deleted on rollback.
            val classrooms = classroomJson.map { classroomFromJson(it) }.let { parsed ->
                context?.let { context -> parsed.mapIndexed { index, classroom -> if (append && dao.classroomOnce(classroom.id) != null) classroom else restoreAvatar(context, classroomJson[index], classroom, createdFiles) } } ?: parsed
            }
            val students = root.array("students").map { studentFromJson(it) }
            val records = root.array("records").map { recordFromJson(it) }
            val states = root.array("states").map { stateFromJson(it) }
            val notes = if (version >= 3) root.array("notes").map { recordStudentNoteFromJson(it) } else emptyList()
            // From version 5 the exchange rule key must exist (it may be null), UI settings must
            // be an array, and every reward and exchange must carry its usage fields.
            if (version >= 5) {
                require(root.has("exchangeRule") && (root.isNull("exchangeRule") || root.opt("exchangeRule") is JSONObject) && root.opt("recordUiSettings") is JSONArray) { "备份缺少兑换规则或界面设置" }
                root.array("rewards").forEach { require(it.opt("allowsMixed") is Boolean) { "备份缺少搭配开关" } }
                root.array("exchanges").forEach { require(it.has("usedStars") && it.has("usedFlowers") && it.has("exchangeRate")) { "备份缺少实际使用量" } }
            }
            if (version >= 6) {
                root.array("exchanges").forEach { require(it.has("ruleFlowerUnits") && it.has("ruleStarUnits")) { "备份缺少历史替代等式" } }
                val rule = root.optJSONObject("exchangeRule")
                require(rule == null || (rule.has("isEnabled") && rule.has("flowerUnits") && rule.has("starUnits"))) { "备份缺少替代规则开关或等式" }
            }
            // Example: a legacy rule {flowersPerStar: 5, revision: 0} has no replacement fields,
            // so it becomes enabled with flowerUnits 5 and starUnits 1, which means 5 flowers
            // equal 1 star.
            val exchangeRule = root.optJSONObject("exchangeRule")?.let {
                val flowersPerStar = if (it.isNull("flowersPerStar")) null else it.strictInt("flowersPerStar")
                val revision = it.strictLong("revision")
                val hasReplacementFields = it.has("isEnabled") || it.has("flowerUnits") || it.has("starUnits")
                require(!hasReplacementFields || (it.opt("isEnabled") is Boolean && it.has("flowerUnits") && it.has("starUnits"))) { "替代规则字段不完整" }
                // Older backups only carry flowersPerStar, which stands for "flowersPerStar flowers = 1 star".
                val isEnabled = if (hasReplacementFields) it.getBoolean("isEnabled") else flowersPerStar != null
                val flowerUnits = if (hasReplacementFields) {
                    if (it.isNull("flowerUnits")) null else it.strictInt("flowerUnits")
                } else flowersPerStar
                val starUnits = if (hasReplacementFields) {
                    if (it.isNull("starUnits")) null else it.strictInt("starUnits")
                } else if (flowersPerStar != null) 1 else null
                require(revision >= 0L && (flowersPerStar == null || flowersPerStar in 1..1000)) { "替代规则无效" }
                // If either unit is present or the rule is enabled, both units must be in 1..1000;
                // a null unit fails the range test.
                if (flowerUnits != null || starUnits != null || isEnabled) {
                    require(flowerUnits in 1..1000 && starUnits in 1..1000) { "替代等式无效" }
                }
                if (hasReplacementFields) {
                    // Stops a new-style rule from also carrying an inconsistent legacy field:
                    // flowerUnits 3 with starUnits 2 requires flowersPerStar to be null, and
                    // flowerUnits 4 with starUnits 1 requires it to be 4.
                    require(flowersPerStar == (if (starUnits == 1) flowerUnits else null)) { "替代等式不能伪造旧单向比例" }
                }
                // The legacy flowersPerStar is stored only when the normalized star side equals 1.
                val normalized = if (flowerUnits != null && starUnits != null) normalizedReplacementRule(flowerUnits, starUnits) else null
                RewardExchangeRuleEntity(
                    flowersPerStar = if (normalized != null && normalized.second == 1) normalized.first else null,
                    revision = revision,
                    isEnabled = isEnabled,
                    flowerUnits = normalized?.first,
                    starUnits = normalized?.second
                )
            }
            val markJson = root.optJSONObject("markSettings")
            // A markSettings key that is present but not an object is rejected, while an absent
            // key leaves the settings null before version 6.
            require(!(root.has("markSettings") && markJson == null)) { "星花设置格式无效" }
            if (version >= 6) {
                require(markJson != null && root.array("states").all { it.opt("starCount") is Number }) { "备份缺少星花数量或设置" }
            }
            val markSettings = markJson?.let {
                require(it.opt("starsComplete") is Boolean && it.opt("flowersComplete") is Boolean) { "星花完成开关无效" }
                val starLimit = it.strictInt("starLimit")
                val flowerLimit = it.strictInt("flowerLimit")
                require(starLimit in 1..20 && flowerLimit in 1..20) { "星花上限必须为 1～20" }
                MarkSettingsEntity(
                    starsComplete = it.getBoolean("starsComplete"),
                    starLimit = starLimit,
                    flowersComplete = it.getBoolean("flowersComplete"),
                    flowerLimit = flowerLimit
                )
            }
            // A state counts as excellent exactly when it has at least one star.
            states.forEach { state ->
                require(state.starCount >= 0 && state.flowerCount >= 0 && state.isExcellent == (state.starCount > 0)) { "备份中的星花数量无效" }
            }
            // Invalid UI settings are dropped silently rather than failing the restore.
            val restoredUiSettings = root.array("recordUiSettings").mapNotNull { settings ->
                val recordId = settings.optString("recordId")
                val classroomId = settings.optString("classroomId")
                val record = records.firstOrNull { it.id == recordId } ?: return@mapNotNull null
                // The classroom id must be non-blank and must match the record's classroom
                // whenever the record has one.
                if (classroomId.isBlank() || (record.classroomId != null && record.classroomId != classroomId)) return@mapNotNull null
                // A record without a classroom cannot have settings tied to a classroom that is
                // part of this backup.
                if (record.classroomId == null && classrooms.any { it.id == classroomId }) return@mapNotNull null
                val actionMode = settings.optString("actionMode")
                val visibility = settings.optString("visibilityFilter")
                // Settings with an unrecognized action mode or visibility filter are discarded.
                if (actionMode in setOf("Completion", "Excellent", "Flower") &&
                    visibility in setOf("All", "Incomplete", "Completed", "Excellent", "Diamond", "Flag")
                ) {
                    RecordUiSettingsEntity(recordId, classroomId, actionMode, visibility)
                } else null
            }
            // The duplicate check runs after filtering, so only kept entries count.
            require(restoredUiSettings.map { it.recordId }.toSet().size == restoredUiSettings.size) { "界面设置重复" }
            val rewardJson = root.array("rewards")
            val exchangeJson = root.array("exchanges")
            exchangeJson.forEach {
                require(!(it.has("isArchived") && it.opt("isArchived") !is Boolean) && !(it.has("quantity") && it.opt("quantity") !is Number)) { "备份中的兑奖数量或归档字段无效" }
            }
            rewardJson.forEach {
                require(!(it.has("allowsMixed") && it.opt("allowsMixed") !is Boolean)) { "搭配开关字段无效" }
            }
            val exchanges = root.array("exchanges").map { exchangeFromJson(it) }
            // Example: a reward with stock 4 whose exchanges have quantities 2 and 3 gets
            // redeemedQuantity 5 and totalStock 9; a null stock keeps totalStock null.
            val rewards = rewardJson.map { item ->
                var reward = rewardFromJson(item)
                // Stock totals missing from older backups are rebuilt from the recorded exchanges.
                if (!item.has("redeemedQuantity") || !item.has("totalStock")) {
                    val redeemed = exchanges.filter { it.rewardItemId == reward.id }.sumOf { it.quantity.toLong() }
                    reward = reward.copy(totalStock = reward.stock?.let { it + redeemed }, redeemedQuantity = redeemed)
                }
                reward
            }
            // Each fingerprint must be exactly 64 lowercase hexadecimal characters, and batch ids
            // must be non-blank and unique.
            val redemptionBatches = root.array("redemptionBatches").map {
                RewardRedemptionBatchEntity(it.getString("id"), it.getString("fingerprint"))
            }
            require(
                redemptionBatches.map { it.id }.toSet().size == redemptionBatches.size &&
                    redemptionBatches.all { !it.id.isBlank() && Regex("[0-9a-f]{64}").matches(it.fingerprint) }
            ) { "兑奖提交凭据无效" }
            // From version 4, batches, reward stock totals and exchange quantity or archive fields
            // are mandatory instead of optional.
            if (version >= 4) {
                require(root.opt("redemptionBatches") is JSONArray) { "备份缺少兑奖提交凭据" }
                rewardJson.forEach { require(it.has("totalStock") && it.opt("redeemedQuantity") is Number) { "备份缺少奖品库存字段" } }
                root.array("exchanges").forEach {
                    require(it.opt("quantity") is Number && it.opt("isArchived") is Boolean && it.has("archivedAt")) { "备份缺少兑奖数量或归档状态" }
                }
            }
            // Besides name, cost and type checks, the stored stock must equal the remaining stock
            // computed from the total and the redeemed quantity, or be null when the total is
            // null.
            rewards.forEach { reward ->
                val totalStock = reward.totalStock
                val valid = !reward.name.isBlank() && reward.costAmount > 0 && reward.costType in setOf("star", "flower") &&
                    reward.redeemedQuantity >= 0L && (totalStock == null || totalStock >= 0L)
                require(valid && reward.stock == totalStock?.let { rewardRemainingStock(it, reward.redeemedQuantity) }) { "备份中的奖品或库存无效" }
            }
            val archives = if (version >= 2) root.array("archives").map { archiveFromJson(it) } else emptyList()
            // From version 3 these fields must have JSON types, so missing values are not quietly
            // replaced by defaults during parsing.
            if (version >= 3) {
                root.array("records").forEach { record ->
                    require(record.opt("compacted") is Boolean && listOf("archivedMissing", "archivedExcellent", "archivedFlowers").all { record.opt(it) is Number }) { "备份中的记录缺少归档统计字段" }
                }
                root.array("states").forEach {
                    require(!(it.has("hasFlag") && it.opt("hasFlag") !is Boolean)) { "备份中的旗标字段无效" }
                }
                root.array("archives").forEach { archive ->
                    require(
                        archive.opt("classroomId") is String && archive.opt("studentId") is String && archive.opt("studentName") is String &&
                            listOf("day", "studentNumber", "completed", "missing", "stars", "diamonds").all { archive.opt(it) is Number }
                    ) { "备份中的归档统计字段不完整" }
                }
                root.array("notes").forEach { note ->
                    require(
                        listOf("recordId", "studentId", "classroomNameSnapshot", "taskNameSnapshot", "studentNameSnapshot", "text").all { note.opt(it) is String } &&
                            listOf("studentNumber", "createdAt", "updatedAt").all { note.opt(it) is Number }
                    ) { "备份中的备注字段不完整" }
                }
            }
            // There may be at most one archive row for each classroom, student and day.
            require(archives.map { Triple(it.classroomId, it.studentId, it.day) }.toSet().size == archives.size) { "归档统计重复" }
            archives.forEach { require(it.completed >= 0 && it.missing >= 0 && it.stars >= 0 && it.diamonds >= 0) { "归档统计无效" } }
            // A compacted record must also be archived.
            records.forEach { require(!(it.compacted && !it.isArchived)) { "归档记录状态无效" } }
            // A compacted record may not keep per-student states, since its totals already live in
            // the archive rows.
            states.forEach { state ->
                require(records.none { it.id == state.recordId && it.compacted }) { "归档明细与汇总重复" }
            }
            require(classrooms.none { it.id.isBlank() }) { "备份中的班级缺少编号" }
            require(classrooms.map { it.id }.toSet().size == classrooms.size) { "备份中的班级编号重复" }
            require(students.map { it.id }.toSet().size == students.size) { "备份中的学生编号重复" }
            // Student numbers are unique within a classroom, and further down state student
            // numbers are unique within a record.
            require(students.map { it.classroomId to it.number }.toSet().size == students.size) { "备份中的班级学号重复" }
            require(records.map { it.id }.toSet().size == records.size) { "备份中的记录编号重复" }
            require(rewards.map { it.id }.toSet().size == rewards.size) { "备份中的奖品编号重复" }
            require(exchanges.map { it.id }.toSet().size == exchanges.size) { "备份中的兑换编号重复" }
            require(states.map { it.id }.toSet().size == states.size) { "备份中的状态编号重复" }
            require(states.map { it.recordId to it.studentNumber }.toSet().size == states.size) { "备份中的记录学号重复" }
            // Every student, record with a classroom, state and note must point at an entity in
            // this backup.
            students.forEach { student ->
                require(classrooms.any { it.id == student.classroomId }) { "备份中的学生缺少所属班级" }
            }
            records.forEach { record ->
                require(record.classroomId == null || classrooms.any { it.id == record.classroomId }) { "备份中的记录缺少所属班级" }
            }
            states.forEach { state ->
                require(records.any { it.id == state.recordId }) { "备份中的状态缺少所属记录" }
            }
            // There is at most one note for each record and student pair, its text must be
            // non-blank, and its length by recordNoteCharacterCount is at most 500.
            require(notes.map { it.recordId to it.studentId }.toSet().size == notes.size) { "备份中的备注重复" }
            notes.forEach { note ->
                require(!note.recordId.isBlank() && !note.studentId.isBlank() && !note.text.isBlank() && note.text.recordNoteCharacterCount() <= 500) { "备份中的备注无效" }
            }
            notes.forEach { note ->
                require(records.any { it.id == note.recordId }) { "备份中的备注缺少所属记录" }
            }
            // The cost must split evenly across the quantity: cost 6 with quantity 4 is rejected,
            // while cost 6 with quantity 3 passes.
            exchanges.forEach { exchange ->
                val invalid = exchange.id.isBlank() || exchange.classroomId.isBlank() || exchange.studentId.isBlank() ||
                    exchange.costAmount <= 0 || exchange.quantity <= 0 || exchange.costAmount % exchange.quantity != 0 ||
                    (exchange.isArchived && exchange.archivedAt == null) || exchange.costType !in setOf("star", "flower")
                require(!invalid) { "备份中的兑换记录无效" }
            }
            // Exchanges in which all five usage fields are null are accepted without these checks.
            exchanges.forEach { exchange ->
                if (exchange.usedStars == null && exchange.usedFlowers == null && exchange.exchangeRate == null &&
                    exchange.ruleFlowerUnits == null && exchange.ruleStarUnits == null
                ) return@forEach
                val usedStars = exchange.usedStars
                val usedFlowers = exchange.usedFlowers
                val ruleFlowerUnits = exchange.ruleFlowerUnits
                val ruleStarUnits = exchange.ruleStarUnits
                val valid = if (usedStars != null && usedFlowers != null && usedStars >= 0 && usedFlowers >= 0) {
                    // Without a rule snapshot the whole cost must be paid in the exchange's own
                    // currency and no rate may be stored.
                    if (ruleFlowerUnits == null && ruleStarUnits == null) {
                        exchange.exchangeRate == null && if (exchange.costType == "star") {
                            usedStars == exchange.costAmount && usedFlowers == 0
                        } else {
                            usedFlowers == exchange.costAmount && usedStars == 0
                        }
                    } else if (ruleFlowerUnits != null && ruleFlowerUnits in 1..1000 && ruleStarUnits != null && ruleStarUnits in 1..1000) {
                        // Stars and flowers used together must add up to the cost under the stored replacement rule.
                        val balanced = if (exchange.costType == "flower") {
                            // Example: flowerUnits 3 and starUnits 1 with a cost of 10 flowers; 2
                            // stars plus 4 flowers gives 2*3 + 1*4 = 10 = 1*10, so it balances.
                            // Long arithmetic keeps the products from overflowing.
                            usedStars.toLong() * ruleFlowerUnits + ruleStarUnits * usedFlowers.toLong() == ruleStarUnits * exchange.costAmount.toLong()
                        } else {
                            usedFlowers.toLong() * ruleStarUnits + ruleFlowerUnits * usedStars.toLong() == ruleFlowerUnits * exchange.costAmount.toLong()
                        }
                        // The stored rate must equal flowerUnits when starUnits is 1 and must be
                        // null otherwise.
                        balanced && exchange.exchangeRate == (if (ruleStarUnits == 1) ruleFlowerUnits else null)
                    } else false
                } else false
                require(valid) { "备份中的实际使用量或比例快照无效" }
            }
            // Only a full restore pauses automatic archiving, and commit() makes the write
            // synchronous so that a failed write stops the restore before the database is touched.
            archivePreferences?.takeUnless { append }?.let { preferences ->
                check(preferences.edit().putBoolean("archiveRetentionNeedsConfirmation", true).commit()) { "无法暂停自动归档，请重试" }
                archiveConfirmationPaused = true
            }
            // All inserts run in one transaction, so a failure leaves the database unchanged.
            val appended = database.withTransaction {
                if (append) return@withTransaction appendJsonData(
                    classrooms, students, records, notes, states, rewards, redemptionBatches,
                    exchanges, archives, exchangeRule, markSettings, restoredUiSettings
                )
                restoreJsonData(
                    classrooms, students, records, notes, states, rewards, redemptionBatches,
                    exchanges, archives, exchangeRule, markSettings, restoredUiSettings
                )
                0
            }
            // Set right after the transaction, so a later failure does not delete avatar files
            // that committed rows refer to.
            committed = true
            // An append never changes the retention setting.
            if (!append && restoredRetentionMonths != null) {
                archivePreferences?.let { ArchiveRetentionPreferences.confirm(it, restoredRetentionMonths) }
            }
            appended
        } catch (e: Exception) {
            // Before the commit, restored avatar files are deleted and the confirmation flag is
            // reset to its earlier value, but only if this call had set it.
            if (!committed) {
                createdFiles.forEach { it.delete() }
                if (archiveConfirmationPaused) {
                    archivePreferences?.edit()?.putBoolean("archiveRetentionNeedsConfirmation", previousNeedsConfirmation)?.commit()
                }
            }
            // The original exception is rethrown, so callers see the validation message.
            throw e
        }
    }
}
