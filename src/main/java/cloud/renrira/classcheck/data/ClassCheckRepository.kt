package cloud.renrira.classcheck.data

import android.content.Context
import android.content.SharedPreferences
import androidx.room.withTransaction
import java.util.Calendar
import java.util.Date
import app.ui2.ParsedStudentImportRow
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every screen reads and writes through this class. Existing rows are changed with the DAO's update
 * statements: classrooms and records are inserted with REPLACE, and replacing one would delete its
 * students or states through the cascading foreign keys. Writes of several steps run in one
 * transaction. Check modes are the strings the record settings store: "Completion", "Excellent" and
 * "Flower".
 */
class ClassCheckRepository(
    private val database: ClassCheckDatabase,
    private val preferences: SharedPreferences?,
) {
    internal val dao: ClassCheckDao = database.dao()

    constructor(context: Context) : this(
        ClassCheckDatabase.get(context),
        context.applicationContext.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE),
    )

    private var archiveRetentionMonths = preferences?.let { ArchiveRetentionPreferences.months(it) } ?: 1
    private val dateTick = MutableStateFlow(System.currentTimeMillis())
    @Volatile private var maintenanceDay: Long? = null
    // The start-up refresh and the first resume both ask for maintenance; the second waits and finds it done.
    private val maintenanceLock = Mutex()

    // The order is CombinedDashboardFlow's contract: active classrooms, students, pinned students,
    // first active classroom, all states, records this month, stars, flowers, active records.
    val dashboard: Flow<DashboardState> = CombinedDashboardFlow(
        arrayOf(
            dao.activeClassroomCount(),
            dao.studentCount(),
            dao.pinnedStudentCount(),
            dao.firstActiveClassroom(),
            dao.allStates(),
            combine(dao.allRecords(), merge(flow(MonthlyRecordCount()), UnitMappedFlow(dateTick)), MonthlyRecordCountLambda()),
            dao.excellentMarkCount(),
            dao.flowerMarkCount(),
            dao.allActiveRecords(),
        ),
    )

    fun activeClassrooms(): Flow<List<ClassroomEntity>> = dao.activeClassrooms()

    fun disabledClassrooms(): Flow<List<ClassroomEntity>> = dao.disabledClassrooms()

    fun studentsForClassroom(classroomId: String): Flow<List<StudentEntity>> = dao.studentsForClassroom(classroomId)

    fun studentCountForClassroom(classroomId: String): Flow<Int> = dao.studentCountForClassroom(classroomId)

    fun studentsForClassroomSummary(classroomId: String): Flow<List<StudentSummary>> = combine(
        dao.studentsForClassroom(classroomId), dao.allStates(), dao.allRecords(), dao.dailyArchives(classroomId),
        StudentSummaryMapper(classroomId),
    )

    fun recentRecords(): Flow<List<RecordSummary>> =
        combine(dao.allActiveRecords(), dao.allStates()) { records, states -> records.map { it.toSummary(states) } }

    fun archivedRecords(): Flow<List<RecordSummary>> =
        combine(dao.archivedRecords(), dao.allStates()) { records, states -> records.map { it.toSummary(states) } }

    fun recordsForClassroom(classroomId: String): Flow<List<CheckRecordEntity>> = dao.recordsForClassroom(classroomId)

    fun allStates(): Flow<List<StudentCheckStateEntity>> = dao.allStates()

    fun dailyArchives(classroomId: String): Flow<List<ArchiveDailyEntity>> = dao.dailyArchives(classroomId)

    fun statesForRecord(recordId: String): Flow<List<StudentCheckStateEntity>> = dao.statesForRecord(recordId)

    fun notesForRecord(recordId: String): Flow<List<RecordStudentNoteEntity>> = dao.notesForRecord(recordId)

    fun recordUiSettings(recordId: String): Flow<RecordUiSettingsEntity?> = dao.recordUiSettings(recordId)

    fun markSettings(): Flow<MarkSettingsEntity?> = dao.markSettings()

    fun rewards(): Flow<List<RewardSummary>> = MapRewardsInlinedMap(dao.rewardItems())

    fun rewardExchanges(): Flow<List<RewardExchangeEntity>> = dao.rewardExchanges()

    fun exchangeRule(): Flow<RewardExchangeRuleEntity?> = dao.exchangeRule()

    fun rewardBalances(classroomId: String): Flow<List<RewardStudentBalance>> = combine(
        dao.studentsForClassroom(classroomId), dao.allStates(), dao.allRecords(), dao.rewardExchanges(),
        dao.dailyArchives(classroomId),
    ) { students, states, records, exchanges, archives ->
        rewardBalances(classroomId, students, states, records, exchanges, archives)
    }

    // Maintenance and settings

    suspend fun refresh() = runMaintenanceIfNeeded()

    /** Runs at most once per local day: default settings, demo data removal and archiving. */
    suspend fun runMaintenanceIfNeeded() = maintenanceLock.withLock {
        val today = dayStart(System.currentTimeMillis())
        if (maintenanceDay == today) return@withLock
        ensureMarkSettings()
        removeBuiltInTestData()
        autoArchiveRecords()
        maintenanceDay = today
    }

    /** Moves mark settings kept in preferences before mark_settings existed into the table, once. */
    suspend fun loadPreferences(prefs: SharedPreferences) {
        val current = ensureMarkSettings()
        if (!current.legacyPreferencesPending) return
        dao.upsertMarkSettings(
            current.copy(
                starsComplete = prefs.getBoolean("starsComplete", current.starsComplete),
                starLimit = prefs.getInt("starLimit", current.starLimit).coerceIn(1, 20),
                flowersComplete = prefs.getBoolean("flowersComplete", current.flowersComplete),
                flowerLimit = prefs.getInt("flowerLimit", current.flowerLimit).coerceIn(1, 20),
                legacyPreferencesPending = false,
            ),
        )
    }

    suspend fun applyArchiveRetention(prefs: SharedPreferences) {
        if (prefs.getBoolean(ArchiveRetentionPreferences.NEEDS_CONFIRMATION, false)) return
        configureArchiveRetentionMonths(ArchiveRetentionPreferences.months(prefs))
        autoArchiveRecords()
    }

    fun configureArchiveRetentionMonths(months: Int) {
        archiveRetentionMonths = months
    }

    /** Lets the month counts follow a date change that happened while the app was away. */
    fun refreshDateDependentStats() {
        dateTick.value = System.currentTimeMillis()
    }

    suspend fun archiveRecordsOlderThan(months: Int) {
        configureArchiveRetentionMonths(months)
        autoArchiveRecords()
    }

    /**
     * Compacts the active records older than the retention months, and those already archived or in
     * an archived classroom, then archives the reward exchanges of the same age. Nothing happens while
     * a restored retention still waits for confirmation.
     */
    suspend fun autoArchiveRecords() {
        if (preferences?.getBoolean(ArchiveRetentionPreferences.NEEDS_CONFIRMATION, false) == true) return
        val now = System.currentTimeMillis()
        val cutoff = Calendar.getInstance().apply {
            timeInMillis = now
            add(Calendar.MONTH, -archiveRetentionMonths)
        }.timeInMillis
        (dao.activeRecordsBefore(cutoff) + dao.pendingArchiveCompaction()).forEach { compactRecord(it.id) }
        dao.archiveRewardExchanges(cutoff, now)
    }

    /**
     * Folds a record's states into the per-student daily archive, stores the record's totals on it,
     * marks it archived and compacted, and drops its states.
     */
    suspend fun compactRecord(recordId: String) = database.withTransaction {
        val record = dao.recordOnce(recordId)
        if (record == null || record.compacted) return@withTransaction
        val states = dao.statesForRecordOnce(recordId)
        val classroomId = record.classroomId
        if (classroomId != null) {
            val day = dayStart(record.createdAt)
            val rows = states.mapNotNull { state ->
                val studentId = state.studentId ?: return@mapNotNull null
                val row = dao.dailyArchiveOnce(classroomId, studentId, day)
                    ?: ArchiveDailyEntity(classroomId, studentId, day, state.studentNumber, state.studentNameSnapshot, 0, 0, 0, 0)
                row.copy(
                    completed = row.completed + if (state.isCompleted) 1 else 0,
                    missing = row.missing + if (state.isCompleted) 0 else 1,
                    stars = row.stars + state.starCount,
                    diamonds = row.diamonds + state.flowerCount,
                )
            }
            dao.insertDailyArchives(rows)
        }
        dao.finishArchive(
            recordId,
            record.archivedAt ?: System.currentTimeMillis(),
            states.count { !it.isCompleted },
            states.sumOf { it.starCount },
            states.sumOf { it.flowerCount },
        )
        dao.deleteRecordStates(recordId)
    }

    suspend fun ensureMarkSettings(): MarkSettingsEntity =
        dao.markSettingsOnce() ?: MarkSettingsEntity().also { dao.upsertMarkSettings(it) }

    suspend fun saveMarkSettings(settings: MarkSettingsEntity) = saveMarkSettingsValidated(settings)

    suspend fun saveRecordUiSettings(settings: RecordUiSettingsEntity) = saveRecordUiSettingsValidated(settings)

    suspend fun removeBuiltInTestData() = database.withTransaction {
        dao.deleteBuiltInTestExchanges()
        dao.deleteBuiltInTestRecords()
        dao.deleteBuiltInTestClassrooms()
        dao.deleteBuiltInTestRewards()
    }

    // Classrooms

    suspend fun createClassroom(name: String, schoolYear: String): ClassroomEntity {
        require(name.isNotBlank()) { "请输入班级名称" }
        val now = System.currentTimeMillis()
        val classroom = ClassroomEntity(UUID.randomUUID().toString(), name, schoolYear, "school", null, false, now, now)
        dao.insertClassrooms(listOf(classroom))
        return classroom
    }

    suspend fun updateClassroom(classroomId: String, name: String, schoolYear: String): ClassroomEntity {
        require(name.isNotBlank()) { "请输入班级名称" }
        dao.updateClassroom(classroomId, name, schoolYear, System.currentTimeMillis())
        return dao.classroomOnce(classroomId) ?: error("班级已不存在")
    }

    suspend fun updateClassroomAvatar(classroomId: String, avatarUri: String?): ClassroomEntity {
        dao.updateClassroomAvatar(classroomId, avatarUri, System.currentTimeMillis())
        return dao.classroomOnce(classroomId) ?: error("班级已不存在")
    }

    /** Archiving goes through [archiveClassrooms], which compacts the records first. */
    suspend fun setClassroomDisabled(classroomId: String, disabled: Boolean) {
        if (disabled) {
            database.withTransaction { archiveClassrooms(listOf(classroomId), System.currentTimeMillis()) }
        } else {
            dao.setClassroomDisabled(classroomId, false, System.currentTimeMillis())
        }
    }

    suspend fun deleteClassroom(classroomId: String) {
        if (dao.deleteClassroom(classroomId) != 1) error("班级已不存在")
    }

    suspend fun deleteClassrooms(ids: Collection<String>): Int =
        database.withTransaction(DeleteClassroomsDeleted(ids.toList(), this))

    suspend fun archiveClassrooms(ids: Collection<String>): Int {
        database.withTransaction { archiveClassrooms(ids.toList(), System.currentTimeMillis()) }
        return ids.size
    }

    // Students

    suspend fun studentNumberAvailable(classroomId: String, number: Int, excludeStudentId: String): Boolean =
        dao.countStudentNumberConflict(classroomId, number, excludeStudentId) == 0

    /** phone, email and notes are stored as the father's, mother's and other phone. */
    suspend fun addStudent(
        classroomId: String,
        number: Int,
        name: String,
        tone: String,
        phone: String,
        email: String,
        notes: String,
    ) = database.withTransaction {
        requireStudent(classroomId, number, name, "")
        val now = System.currentTimeMillis()
        dao.insertStudents(
            listOf(StudentEntity(UUID.randomUUID().toString(), classroomId, number, name, tone, false, false, false, phone, email, notes, now, now)),
        )
    }

    suspend fun updateStudent(
        studentId: String,
        number: Int,
        name: String,
        fatherPhone: String,
        motherPhone: String,
        otherPhone: String,
    ) = database.withTransaction {
        val student = dao.studentOnce(studentId) ?: error("学生已不存在")
        requireStudent(student.classroomId, number, name, studentId)
        dao.updateStudent(studentId, number, name, fatherPhone, motherPhone, otherPhone, System.currentTimeMillis())
    }

    suspend fun updateStudentProfile(
        studentId: String,
        number: Int,
        name: String,
        tone: String,
        phone: String,
        email: String,
        notes: String,
    ) = database.withTransaction {
        val student = dao.studentOnce(studentId) ?: error("学生已不存在")
        requireStudent(student.classroomId, number, name, studentId)
        dao.updateStudentProfile(studentId, number, name, tone, phone, email, notes, System.currentTimeMillis())
    }

    suspend fun deleteStudent(studentId: String) = dao.deleteStudent(studentId)

    suspend fun deleteStudents(classroomId: String, studentIds: Set<String>): Int =
        database.withTransaction(DeleteStudents(studentIds, this, classroomId))

    suspend fun toggleFollow(student: StudentSummary) =
        dao.setStudentPinned(student.id, !student.isPinned, System.currentTimeMillis())

    /**
     * Reads one student a line: number, name, an optional gender (男/女/male/female) and up to three
     * phones, split on commas, full-width commas or tabs, else on whitespace. Lines without a positive
     * number or a name, and repeated numbers, are counted as invalid. Numbers already in the classroom
     * become conflicts.
     */
    suspend fun previewStudentImport(classroomId: String, text: String): StudentImportPreview {
        requireActiveClassroom(classroomId)
        val seen = LinkedHashSet<Int>()
        var invalid = 0
        val rows = text.lines().mapNotNull { line ->
            val trim = line.trim()
            if (trim.isBlank()) return@mapNotNull null
            val hasDelimiter = trim.any { it == ',' || it == '，' || it == '\t' }
            val parts = if (hasDelimiter) Regex("[,，\\t]").split(trim).map { it.trim() } else Regex("\\s+").split(trim)
            val number = parts.getOrNull(0)?.toIntOrNull()
            val name = parts.getOrNull(1)?.trim().orEmpty()
            val genderText = parts.getOrNull(2).orEmpty()
            val hasGender = listOf("男", "女", "male", "female").any { genderText.equals(it, ignoreCase = true) } ||
                (hasDelimiter && genderText.isBlank() && parts.size >= 4)
            val offset = if (hasGender) 3 else 2
            if (number == null || number <= 0 || name.isBlank() || !seen.add(number)) {
                invalid += 1
                return@mapNotNull null
            }
            val tone = if (genderText.equals("女", ignoreCase = true) || genderText.equals("female", ignoreCase = true)) "warm" else "cool"
            ParsedStudentImportRow(
                number, name, tone,
                parts.getOrElse(offset) { "" }, parts.getOrElse(offset + 1) { "" }, parts.getOrElse(offset + 2) { "" },
            )
        }
        val existing = dao.studentsForClassroom(classroomId).first().associateBy { it.number }
        val now = System.currentTimeMillis()
        val incoming = rows.map {
            StudentEntity(
                UUID.randomUUID().toString(), classroomId, it.number, it.name, it.genderTone, false, false, false,
                it.fatherPhone, it.motherPhone, it.otherPhone, now, now,
            )
        }
        return StudentImportPreview(
            newStudents = incoming.filter { existing[it.number] == null },
            conflicts = incoming.mapNotNull { student -> existing[student.number]?.let { StudentImportConflict(it, student) } },
            invalidLineCount = invalid,
        )
    }

    suspend fun importStudents(preview: StudentImportPreview, updateConflicts: Boolean): Pair<Int, Int> =
        database.withTransaction { applyStudentImport(preview, updateConflicts) }

    // Records and marking

    suspend fun createRecord(classroom: ClassroomEntity, taskName: String, students: List<StudentEntity>, createdAt: Long): String =
        database.withTransaction {
            val current = requireActiveClassroom(classroom.id)
            val now = System.currentTimeMillis()
            val record = CheckRecordEntity(UUID.randomUUID().toString(), current.id, current.name, taskName, null, createdAt, now, false, null)
            dao.insertRecords(listOf(record))
            dao.insertStates(
                students.filter { it.classroomId == current.id }.map {
                    StudentCheckStateEntity(UUID.randomUUID().toString(), record.id, it.id, it.number, it.name, it.defaultCompleted, it.defaultExcellent, 0, now)
                },
            )
            record.id
        }

    suspend fun deleteRecord(recordId: String) = dao.deleteRecord(recordId)

    /** Choosing the record's current mood again clears it. Returns whether it was stored, and the mood. */
    suspend fun toggleRecordMood(recordId: String, mood: String): Pair<Boolean, String?> {
        val record = dao.recordOnce(recordId) ?: return false to null
        val next = if (record.mood == mood) null else mood
        return (dao.updateRecordMood(recordId, next, System.currentTimeMillis()) == 1) to next
    }

    /**
     * Marks every student of the record at once: Completion completes them, Excellent and Flower add
     * one star or flower up to the limit. Returns the states as they were before, for undo; students
     * already at the target are left out.
     */
    suspend fun applyBatchStudentAction(
        recordId: String,
        mode: String,
        flowersComplete: Boolean,
        flowerLimit: Int,
        starsComplete: Boolean,
        starLimit: Int,
    ): List<StudentCheckStateEntity> = database.withTransaction {
        val record = activeRecord(recordId) ?: return@withTransaction emptyList()
        val studentIds = dao.studentsForClassroom(record.classroomId!!).first().map { it.id }.toSet()
        val now = System.currentTimeMillis()
        dao.statesForRecordOnce(recordId).filter { it.studentId in studentIds }.mapNotNull { state ->
            val updated = if (mode == "Completion") {
                state.copy(isCompleted = true)
            } else {
                state.marked(mode, starsComplete, starLimit, flowersComplete, flowerLimit)
            }
            if (updated == state) return@mapNotNull null
            dao.upsertState(updated.copy(updatedAt = now))
            state
        }
    }

    /** Returns null when the record, its classroom or the student can no longer be marked. */
    suspend fun updateStudentState(
        recordId: String,
        studentId: String,
        transform: StudentCheckStateEntity.() -> StudentCheckStateEntity,
    ): StudentStateChange? = database.withTransaction {
        val record = activeRecord(recordId) ?: return@withTransaction null
        if (dao.studentOnce(studentId)?.classroomId != record.classroomId) return@withTransaction null
        val current = dao.stateForRecordStudent(recordId, studentId) ?: return@withTransaction null
        val updated = current.transform().let { it.copy(isExcellent = it.starCount > 0, updatedAt = System.currentTimeMillis()) }
        dao.upsertState(updated)
        StudentStateChange(current, updated)
    }

    suspend fun saveStudentStates(states: List<StudentCheckStateEntity>): Int =
        database.withTransaction { saveStudentStatesValidated(states) }

    /** Clears every mark of the record and its mood. False when the record cannot be marked. */
    suspend fun resetRecord(recordId: String): Boolean = database.withTransaction {
        activeRecord(recordId) ?: return@withTransaction false
        val now = System.currentTimeMillis()
        dao.statesForRecordOnce(recordId).forEach {
            dao.upsertState(it.copy(isCompleted = false, isExcellent = false, flowerCount = 0, updatedAt = now, hasFlag = false, starCount = 0))
        }
        dao.updateRecordMood(recordId, null, now)
        true
    }

    // Notes

    /** A blank text removes the note. */
    suspend fun updateRecordNote(recordId: String, classroomId: String?, studentId: String, text: String) =
        database.withTransaction {
            val record = activeRecord(recordId)?.takeIf { it.classroomId == classroomId } ?: error("点记已归档、删除或不属于当前班级")
            val student = dao.studentOnce(studentId)?.takeIf { it.classroomId == classroomId } ?: error("学生已不存在")
            writeNote(record, student, text)
        }

    suspend fun addNoteToAllRecordStudents(record: RecordSummary, text: String) = database.withTransaction {
        // A blank bulk note adds nothing; it never clears the notes already written.
        if (text.isBlank()) return@withTransaction
        val current = activeRecord(record.id) ?: error("点记已归档或已删除")
        val students = dao.studentsForClassroom(current.classroomId!!).first().associateBy { it.id }
        dao.statesForRecordOnce(record.id).forEach { state -> students[state.studentId]?.let { writeNote(current, it, text) } }
    }

    // Rewards

    /** Rewards are saved as a whole; a new one takes rewardId, which the editor keeps across retries. */
    suspend fun saveRewardDraft(
        reward: RewardSummary?,
        rewardId: String,
        name: String,
        costType: String,
        costAmount: Int,
        totalStock: Long?,
        allowsMixed: Boolean,
        rule: RewardExchangeRuleEntity?,
    ) = database.withTransaction {
        require(name.isNotBlank()) { "请输入奖品名称" }
        require(costType in setOf("star", "flower") && costAmount > 0) { "每件兑换所需数量必须为正整数" }
        require(totalStock == null || totalStock in 0L..Int.MAX_VALUE.toLong()) { "总库存必须为非负整数（不超过 2147483647）" }
        val now = System.currentTimeMillis()
        val stored = reward?.let { dao.rewardItemOnce(it.id) ?: error("奖品已删除或不可兑奖") }
        check(stored == null || stored.updatedAt == reward.updatedAt) { "奖品已被修改，请重新打开后再保存" }
        val redeemed = stored?.redeemedQuantity ?: 0L
        dao.insertRewards(
            listOf(
                RewardItemEntity(
                    stored?.id ?: rewardId, name.trim(), costType, costAmount, true, stored?.createdAt ?: now, now,
                    totalStock?.let { rewardRemainingStock(it, redeemed) }, totalStock, redeemed, allowsMixed,
                ),
            ),
        )
    }

    suspend fun deleteRewards(ids: Set<String>): Int = database.withTransaction(DeleteRewards(ids, this))

    /** Deletes the given exchange records in one transaction; returns how many were deleted. */
    suspend fun deleteRewardExchanges(ids: Set<String>): Int = database.withTransaction { ids.sumOf { dao.deleteRewardExchange(it) } }

    /**
     * Saves the substitution rule "flowerUnits flowers = starUnits stars", reduced to lowest terms.
     * It is refused when the stored rule has changed since current was read.
     */
    suspend fun saveReplacementRule(
        classroomId: String,
        current: RewardExchangeRuleEntity?,
        enabled: Boolean,
        flowerUnits: Int?,
        starUnits: Int?,
    ) = database.withTransaction {
        requireActiveClassroom(classroomId)
        val stored = dao.exchangeRuleOnce()
        check(stored?.revision == current?.revision) { "兑换规则已被修改，请重新打开后再保存" }
        val units = if (enabled || flowerUnits != null || starUnits != null) {
            require(flowerUnits != null && starUnits != null) { "两边均须填写 1～1000 的正整数" }
            normalizedReplacementRule(flowerUnits, starUnits)
        } else null
        dao.upsertExchangeRule(
            RewardExchangeRuleEntity(
                flowersPerStar = units?.takeIf { it.second == 1 }?.first,
                revision = (stored?.revision ?: 0L) + 1,
                isEnabled = enabled,
                flowerUnits = units?.first,
                starUnits = units?.second,
            ),
        )
    }

    suspend fun prepareRedemptionReview(
        reward: RewardSummary,
        classroomId: String,
        studentIds: Set<String>,
        quantity: Int,
    ): RewardRedemptionReview {
        val classroom = requireActiveClassroom(classroomId)
        require(studentIds.isNotEmpty()) { "请先选择学生" }
        require(quantity > 0) { "兑换数量必须为正整数" }
        val item = dao.rewardItemOnce(reward.id) ?: error("奖品已删除或不可兑奖")
        val summary = item.toRewardSummary()
        val rule = dao.exchangeRuleOnce()
        val students = balancesOf(classroomId, studentIds).sortedWith(PrepareRedemptionReviewSortedBy1())
        check(students.size == studentIds.size) { "所选学生已不存在，请刷新名单" }
        val usages = students.associate {
            it.studentId to (rewardUsageForRule(summary, quantity, it, rule) ?: error("${it.name} 的奖励不足"))
        }
        return RewardRedemptionReview(summary, classroom, rule, quantity, students, usages)
    }

    /**
     * Redeems the reviewed quote in one transaction. The same requestId is applied only once: a
     * repeat with the same fingerprint reports Success without writing again.
     */
    suspend fun exchangeRewards(
        reward: RewardSummary,
        classroomId: String,
        studentIds: Set<String>,
        quantity: Int,
        requestId: String,
        review: RewardRedemptionReview?,
    ): ExchangeResult = database.withTransaction {
        val fingerprint = rewardBatchFingerprint(reward, classroomId, studentIds, quantity)
        dao.redemptionBatchOnce(requestId)?.let {
            return@withTransaction if (it.fingerprint == fingerprint) ExchangeResult.Success else ExchangeResult.QuoteChanged
        }
        val item = dao.rewardItemOnce(reward.id) ?: return@withTransaction ExchangeResult.RewardUnavailable
        val classroom = dao.classroomOnce(classroomId)
        if (classroom == null || classroom.isDisabled || quantity <= 0 || studentIds.isEmpty()) {
            return@withTransaction ExchangeResult.InvalidTarget
        }
        val students = balancesOf(classroomId, studentIds).sortedWith(ExchangeRewardsSortedBy1())
        if (students.size != studentIds.size) return@withTransaction ExchangeResult.InvalidTarget
        val summary = item.toRewardSummary()
        val rule = dao.exchangeRuleOnce()
        val usages = students.associate { it.studentId to rewardUsageForRule(summary, quantity, it, rule) }
        val quote = RewardRedemptionReview(summary, classroom, rule, quantity, students, usages.mapNotNull { (id, usage) -> usage?.let { id to it } }.toMap())
        if (review != null && review != quote) return@withTransaction ExchangeResult.QuoteChanged
        if (usages.values.any { it == null }) return@withTransaction ExchangeResult.InsufficientBalance
        val redeemed = item.redeemedQuantity + quantity.toLong() * students.size
        val totalStock = item.totalStock
        if (totalStock != null && redeemed > totalStock) return@withTransaction ExchangeResult.OutOfStock
        val substituted = item.allowsMixed && rule != null && rule.isEnabled
        val now = System.currentTimeMillis()
        students.forEach { student ->
            val usage = usages.getValue(student.studentId)!!
            dao.insertRewardExchange(
                RewardExchangeEntity(
                    UUID.randomUUID().toString(), item.id, item.name, classroom.id, classroom.name, student.studentId,
                    student.number, student.name, item.costType, item.costAmount * quantity, now, quantity,
                    usedStars = usage.stars,
                    usedFlowers = usage.flowers,
                    exchangeRate = if (substituted && rule!!.starUnits == 1) rule.flowerUnits else null,
                    ruleFlowerUnits = if (substituted) rule!!.flowerUnits else null,
                    ruleStarUnits = if (substituted) rule!!.starUnits else null,
                ),
            )
        }
        dao.insertRewards(
            listOf(item.copy(updatedAt = now, stock = totalStock?.let { rewardRemainingStock(it, redeemed) }, redeemedQuantity = redeemed)),
        )
        dao.insertRedemptionBatch(RewardRedemptionBatchEntity(requestId, fingerprint))
        ExchangeResult.Success
    }

    // Helpers

    private suspend fun balancesOf(classroomId: String, studentIds: Set<String>): List<RewardStudentBalance> =
        rewardBalances(
            classroomId,
            dao.studentsForClassroom(classroomId).first().filter { it.id in studentIds },
            dao.allStatesOnce(),
            dao.allRecordsOnce(),
            dao.allRewardExchangesOnce(),
            dao.dailyArchives(classroomId).first(),
        )

    private suspend fun requireActiveClassroom(classroomId: String): ClassroomEntity {
        val classroom = dao.classroomOnce(classroomId) ?: error("班级已不存在")
        check(!classroom.isDisabled) { "班级已归档" }
        return classroom
    }

    private suspend fun requireStudent(classroomId: String, number: Int, name: String, excludeStudentId: String) {
        requireValidStudentNumber(number)
        require(name.isNotBlank()) { "请输入学生姓名" }
        requireActiveClassroom(classroomId)
        check(studentNumberAvailable(classroomId, number, excludeStudentId)) { "学号 $number 已存在" }
    }

    /** A record that can still be marked: not archived, in a classroom that is not archived. */
    private suspend fun activeRecord(recordId: String): CheckRecordEntity? {
        val record = dao.recordOnce(recordId) ?: return null
        val classroomId = record.classroomId ?: return null
        if (record.isArchived || record.compacted || dao.classroomOnce(classroomId)?.isDisabled != false) return null
        return record
    }

    private fun StudentCheckStateEntity.marked(
        mode: String,
        starsComplete: Boolean,
        starLimit: Int,
        flowersComplete: Boolean,
        flowerLimit: Int,
    ): StudentCheckStateEntity {
        val stars = mode == "Excellent"
        val count = if (stars) starCount else flowerCount
        val limit = if (stars) starLimit else flowerLimit
        // A lowered limit keeps the counts already given.
        val next = if (count < limit) count + 1 else count
        val completes = next > 0 && (if (stars) starsComplete else flowersComplete)
        return if (stars) {
            copy(starCount = next, isExcellent = next > 0, isCompleted = isCompleted || completes)
        } else {
            copy(flowerCount = next, isCompleted = isCompleted || completes)
        }
    }

    private suspend fun writeNote(record: CheckRecordEntity, student: StudentEntity, text: String) {
        if (text.isBlank()) {
            dao.deleteRecordStudentNote(record.id, student.id)
            return
        }
        require(text.recordNoteCharacterCount() <= 500) { "备注最多 500 字" }
        val now = System.currentTimeMillis()
        val createdAt = dao.noteForStudentOnce(record.id, student.id)?.createdAt ?: now
        dao.upsertRecordStudentNote(
            RecordStudentNoteEntity(record.id, student.id, record.classroomNameSnapshot, record.taskName, student.number, student.name, text, createdAt, now),
        )
    }

    /** Compacted records keep their totals on the record; the others count their states. */
    private fun CheckRecordEntity.toSummary(states: List<StudentCheckStateEntity>): RecordSummary {
        val own = states.filter { it.recordId == id }
        return RecordSummary(
            id, classroomId, classroomNameSnapshot, taskName,
            ClassCheckRepositoryKt.recordDateFormatter.get().format(Date(createdAt)), createdAt,
            if (compacted) archivedMissing else own.count { !it.isCompleted },
            if (compacted) archivedExcellent else own.sumOf { it.starCount },
            if (compacted) archivedFlowers else own.sumOf { it.flowerCount },
            isArchived,
        )
    }

    private fun dayStart(timeMillis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = timeMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
