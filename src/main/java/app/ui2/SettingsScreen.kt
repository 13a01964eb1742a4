/*
 * Builds the settings screen as a root menu of grouped rows plus several subpages, and only one of
 * them is shown at a time. SettingsPage keeps one boolean flag per subpage and picks what to
 * render with an if-else chain, so the first true flag in that chain wins. The caller passes in
 * nearly every setting value and change handler. The screen itself owns only the record-retention
 * months, which it reads and writes in SharedPreferences and uses to start archiving through the
 * repository. The remaining composables are shared building blocks: headers, groups, navigation
 * rows, switches and a stepper.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.Brush
import androidx.compose.material.icons.rounded.Extension
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.Restore
import androidx.compose.material.icons.rounded.TouchApp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppBackButton
import app.nav.AppDivider
import cloud.renrira.classcheck.data.ClassCheckRepository
import kotlinx.coroutines.launch
import theme.AppTextStyles
import theme.Dimens

/**
 * Subpage for theme and font size. The current values and change handlers pass straight through to
 * the builder from PageContentLambda4, and the returned function is then called with the page
 * column's receiver, so this page keeps no state of its own.
 */
@Composable
private fun AppearanceSettingsPage(
    appearanceMode: AppearanceMode,
    largeFontMode: Boolean,
    onAppearanceModeChanged: (AppearanceMode) -> Unit,
    onLargeFontModeChanged: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    pageColumn {
        // The back arrow calls onBack, which SettingsPage binds to clearing only showAppearance.
        SettingsSubpageHeader("外观", onBack)
        // Theme chips by their labels, then the large-font toggle.
        PageContentLambda4(largeFontMode, onLargeFontModeChanged, appearanceMode, onAppearanceModeChanged)(this)
    }
}

// 备份与恢复独立子页
@Composable
private fun BackupSettingsPage(
    onExportBackup: () -> Unit,
    onImportBackup: () -> Unit,
    onRestoreBackup: () -> Unit,
    message: String?,
    onBack: () -> Unit
) {
    // The page only forwards clicks, and the caller's handlers do the exporting, importing and
    // restoring.
    pageColumn {
        SettingsSubpageHeader("备份与恢复", onBack)
        SettingsGroup("备份", Icons.Rounded.Backup) {
            SettingsDestinationRow("导出备份", "导出全部数据", Icons.Rounded.Backup) { onExportBackup() }
            // Restoring replaces all data with the file's, after a confirmation.
            SettingsDestinationRow("恢复备份", "用备份文件替换当前数据", Icons.Rounded.Restore) { onRestoreBackup() }
            // Unlike the other rows, the import row's subtitle is the caller's message rather than
            // a fixed description, and a null message gives an empty caption.
            SettingsDestinationRow("导入备份", message.orEmpty(), Icons.Rounded.Restore) { onImportBackup() }
        }
    }
}

/**
 * Lays out the roll-call options as switches, one radio row per LabelMode entry, and per-student
 * limits for stars and flowers, each shown only while its reward is on.
 */
@Composable
private fun CheckSettingsPage(
    oneRowTenNumbers: Boolean,
    studentLabelMode: LabelMode,
    starsComplete: Boolean,
    starLimit: Int,
    flowersComplete: Boolean,
    flowerLimit: Int,
    showMood: Boolean,
    onOneRowTenNumbersChanged: (Boolean) -> Unit,
    onStudentLabelModeChanged: (LabelMode) -> Unit,
    onStarsCompleteChanged: (Boolean) -> Unit,
    onStarLimitChanged: (Int) -> Unit,
    onFlowersCompleteChanged: (Boolean) -> Unit,
    onFlowerLimitChanged: (Int) -> Unit,
    onShowMoodChanged: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    pageColumn {
        SettingsSubpageHeader("点名玩法", onBack)
        SettingToggle("一行十个学号", "名单每行显示 10 个学号", oneRowTenNumbers, onOneRowTenNumbersChanged)
        // showDivider draws the divider above this toggle, separating it from the first one.
        SettingToggle("心情记录", "课堂状态记录", showMood, onShowMoodChanged, showDivider = true)
        // One row per enum entry, in declaration order. A tap on the row or on the radio reports
        // the same mode, and the radio reflects studentLabelMode rather than the tap, so the mark
        // moves only once the caller feeds the new value back.
        LabelMode.entries.forEach { mode ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onStudentLabelModeChanged(mode) }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = mode == studentLabelMode, onClick = { onStudentLabelModeChanged(mode) })
                // The label is the enum constant's declared name, shown as is.
                Text(mode.name, color = MaterialTheme.colorScheme.onSurface, style = AppTextStyles.bodyStrongStyle)
            }
        }
        SettingToggle("星星", "记录完成后奖励星星", starsComplete, onStarsCompleteChanged, showDivider = true)
        // The stepper exists only while stars are on, and turning stars off hides it but leaves
        // starLimit untouched by this page.
        if (starsComplete) SettingStepper(starLimit, onStarLimitChanged, showDivider = true)
        SettingToggle("小红花", "记录完成后奖励小红花", flowersComplete, onFlowersCompleteChanged, showDivider = true)
        if (flowersComplete) SettingStepper(flowerLimit, onFlowerLimitChanged, showDivider = true)
    }
}

/**
 * Wraps InteractionSettingsContent in a page column. It passes the back handler first, then each
 * setting as a value followed by its change handler, and unlike the other subpages it draws no
 * header itself.
 */
@Composable
fun InteractionSettingsPage(
    fastTapMode: Boolean,
    touchFeedback: Boolean,
    buttonSound: Boolean,
    starAnimation: Boolean,
    flowerAnimation: Boolean,
    onFastTapModeChanged: (Boolean) -> Unit,
    onTouchFeedbackChanged: (Boolean) -> Unit,
    onButtonSoundChanged: (Boolean) -> Unit,
    onStarAnimationChanged: (Boolean) -> Unit,
    onFlowerAnimationChanged: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    pageColumn {
        InteractionSettingsContent(
            onBack,
            fastTapMode, onFastTapModeChanged,
            touchFeedback, onTouchFeedbackChanged,
            buttonSound, onButtonSoundChanged,
            starAnimation, onStarAnimationChanged,
            flowerAnimation, onFlowerAnimationChanged,
        )
    }
}

/**
 * Lets the user pick how many months of detailed records to keep (1, 3, 6 or 12) and asks for
 * confirmation before anything changes.
 */
@Composable
fun RecordRetentionPage(
    archiveAfterMonths: Int,
    onBack: () -> Unit,
    onSelected: (Int) -> Unit
) {
    // 待确认的保留月数，非空时弹出确认框
    var pendingMonths by remember { mutableStateOf<Int?>(null) }
    // A tap only stores the chosen months in pendingMonths, and the radios keep showing
    // archiveAfterMonths, so the old choice stays marked until the dialog is confirmed. A stored
    // value outside the list, such as 2, marks no row.
    pageColumn {
        SettingsSubpageHeader("记录保留", onBack)
        // The values ArchiveRetentionPreferences allows.
        listOf(1, 3, 6, 12).forEach { months ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { pendingMonths = months }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = months == archiveAfterMonths, onClick = { pendingMonths = months })
                Text("${months}个月", color = MaterialTheme.colorScheme.onSurface, style = AppTextStyles.bodyStrongStyle)
            }
        }
    }
    // The dialog is drawn after the column and only while pendingMonths is non-null. Confirm calls
    // onSelected before clearing it, while cancel or tapping outside just clears it. Picking the
    // month already in effect still opens the dialog and, if confirmed, calls onSelected again.
    // Because pendingMonths uses remember, an open dialog is lost if the activity is recreated.
    pendingMonths?.let { months ->
        AlertDialog(
            onDismissRequest = { pendingMonths = null },
            confirmButton = {
                TextButton(onClick = { onSelected(months); pendingMonths = null }) { Text("确定") }
            },
            dismissButton = {
                TextButton(onClick = { pendingMonths = null }) { Text("取消") }
            },
            title = { Text("记录保留") },
            text = { Text("改为保留 ${months} 个月后，超期明细将自动汇总清理且不可恢复，历史统计和可用奖励保留。确定修改吗？") }
        )
    }
}

/**
 * Limit row with a fixed caption and a pill holding a decrease button, the count and an increase
 * button. Each button's click handler comes from CountStepAction given the current value and
 * onValueChanged, so a new count reaches the caller only through that callback. The title and
 * caption never change, so every stepper shows the same wording whichever limit it edits.
 */
@Composable
fun SettingStepper(
    value: Int,
    onValueChanged: (Int) -> Unit,
    showDivider: Boolean
) {
    // As in SettingToggle, the optional divider is drawn above the row, not below it.
    if (showDivider) {
        AppDivider()
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the pill, which pushes the
        // pill to the end edge.
        Column(modifier = Modifier.weight(1f)) {
            Text("每名学生数量上限", color = MaterialTheme.colorScheme.onSurface, style = AppTextStyles.bodyStrongStyle)
            Text("每条记录独立计数，1～20颗；降低上限不截断已有数量", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.66f), style = AppTextStyles.captionStyle)
        }
        // A 999.dp corner radius exceeds the pill's height, so both ends come out fully round.
        Row(
            modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(horizontal = 5.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Steps stay within 1–20, the range the mark settings accept.
            TextButton(onClick = CountStepAction(value, 1, onValueChanged), modifier = Modifier.sizeIn(minWidth = Dimens.stepperButtonSize, minHeight = Dimens.stepperButtonSize), contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)) { Icon(Icons.AutoMirrored.Rounded.KeyboardArrowLeft, "减少", modifier = Modifier.size(26.dp)) }
            // The 24.dp minimum width keeps a narrow count such as 1 from shrinking the pill.
            Text(value.toString(), modifier = Modifier.widthIn(min = 24.dp), fontSize = 16.sp, fontWeight = FontWeight.Black, textAlign = TextAlign.Center)
            TextButton(onClick = CountStepAction(value, 2, onValueChanged), modifier = Modifier.sizeIn(minWidth = Dimens.stepperButtonSize, minHeight = Dimens.stepperButtonSize), contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)) { Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, "增加", modifier = Modifier.size(26.dp)) }
        }
    }
}

/**
 * Row with a title, a muted description and a Switch. Only the switch reacts to taps, because the
 * text area has no click handler. The switch shows checked as passed in, so it flips only when the
 * caller updates that value.
 */
@Composable
fun SettingToggle(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, showDivider: Boolean = false) {
    if (showDivider) {
        AppDivider()
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colorScheme.onSurface, style = AppTextStyles.bodyStrongStyle)
            Text(description, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.66f), style = AppTextStyles.captionStyle)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * Navigation row used on the root page and the backup page, where the whole row is one click
 * target calling onClick. The badge icon has no content description because the title beside it
 * names the row, while the trailing arrow is announced as "打开" plus the title. A thin divider
 * follows every row, the last in a group included.
 */
@Composable
internal fun SettingsDestinationRow(title: String, value: String, icon: ImageVector, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 4.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(modifier = Modifier.size(34.dp), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)) { Box(contentAlignment = Alignment.Center) { Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary) } }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) { Text(title, color = MaterialTheme.colorScheme.onSurface, style = AppTextStyles.bodyStrongStyle); Text(value, color = appMutedText(), style = AppTextStyles.captionStyle) }
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = "打开$title", tint = appMutedText())
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.16f))
    }
}

/**
 * Titled section: an icon-and-title line, then the caller's rows stacked in a column, with content
 * run on ColumnScope as receiver.
 */
@Composable
internal fun SettingsGroup(title: String, icon: ImageVector, content: @Composable ColumnScope.() -> Unit) {
    // The 12.dp top padding is what separates one group from the group above it.
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) { Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(22.dp)); Spacer(Modifier.width(8.dp)); Text(title, style = AppTextStyles.groupTitleStyle, color = MaterialTheme.colorScheme.onSurface) }
        Column(modifier = Modifier.fillMaxWidth()) { content() }
    }
}

/**
 * Root-page header with the same layout as SettingsSubpageHeader but a fixed title. Here onBack
 * leaves the settings screen through the caller's handler instead of closing a subpage.
 */
@Composable
internal fun SettingsHeader(onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        AppBackButton(onBack, Modifier.size(40.dp))
        Spacer(Modifier.width(8.dp))
        pageTitle("设置")
    }
}

/**
 * Entry point of the settings screen, routing each setting's current value and handler from the
 * caller to its subpage. A change shows only after the caller passes the new value back. The
 * retention months are the one setting held here.
 */
@Composable
fun SettingsPage(
    largeFontMode: Boolean,
    appearanceMode: AppearanceMode,
    oneRowTenNumbers: Boolean,
    studentLabelMode: LabelMode,
    fastTapMode: Boolean,
    touchFeedback: Boolean,
    buttonSound: Boolean,
    starsComplete: Boolean,
    starLimit: Int,
    flowersComplete: Boolean,
    flowerLimit: Int,
    starAnimation: Boolean,
    flowerAnimation: Boolean,
    showMood: Boolean,
    repository: ClassCheckRepository?,
    onAppearanceModeChanged: (AppearanceMode) -> Unit,
    onLargeFontModeChanged: (Boolean) -> Unit,
    onOneRowTenNumbersChanged: (Boolean) -> Unit,
    onStudentLabelModeChanged: (LabelMode) -> Unit,
    onFastTapModeChanged: (Boolean) -> Unit,
    onTouchFeedbackChanged: (Boolean) -> Unit,
    onButtonSoundChanged: (Boolean) -> Unit,
    onStarsCompleteChanged: (Boolean) -> Unit,
    onStarLimitChanged: (Int) -> Unit,
    onFlowersCompleteChanged: (Boolean) -> Unit,
    onFlowerLimitChanged: (Int) -> Unit,
    onStarAnimationChanged: (Boolean) -> Unit,
    onFlowerAnimationChanged: (Boolean) -> Unit,
    onShowMoodChanged: (Boolean) -> Unit,
    weekdayPalette: String,
    onWeekdayPaletteChanged: (String) -> Unit,
    customWeekdayColors: List<Long>,
    onCustomWeekdayColorsChanged: (List<Long>) -> Unit,
    onExportBackup: () -> Unit,
    onImportBackup: () -> Unit,
    onRestoreBackup: () -> Unit,
    backupMessage: String?,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // The preferences file is opened once and kept across recompositions, and the same instance
    // keys the listener effect below.
    val prefs = remember { context.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE) }
    val scope = rememberCoroutineScope()
    // Defaults to 1 month when the key has never been written.
    var archiveAfterMonths by remember { mutableStateOf(prefs.getInt("archiveAfterMonths", 1)) }
    // While the screen is shown, the listener keeps archiveAfterMonths in step when that key is
    // changed from anywhere, and it ignores other keys. onDispose unregisters it when the screen
    // leaves composition or prefs changes, so an old listener stops writing into state that is no
    // longer displayed.
    DisposableEffect(prefs) { val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPrefs, key -> if (key == "archiveAfterMonths") archiveAfterMonths = changedPrefs.getInt(key, 1) }; prefs.registerOnSharedPreferenceChangeListener(listener); onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) } }
    // The retention and palette flags use remember, so after activity recreation these two
    // subpages are closed, while the four rememberSaveable flags below reopen theirs.
    var showRecordRetention by remember { mutableStateOf(false) }
    var showPalette by remember { mutableStateOf(false) }
    var showInteraction by rememberSaveable { mutableStateOf(false) }
    var showCheck by rememberSaveable { mutableStateOf(false) }
    var showAppearance by rememberSaveable { mutableStateOf(false) }
    var showBackup by rememberSaveable { mutableStateOf(false) }
    // Enables BackHandler. When every flag is false, back is not consumed here and goes to
    // whatever handles back outside this screen.
    val anySubpageOpen = showRecordRetention || showPalette || showInteraction || showCheck || showAppearance || showBackup
    // 子页打开时，系统返回键只关闭子页
    BackHandler(anySubpageOpen) {
        // Clearing all six flags rather than only the visible one returns straight to the root
        // menu, even if more than one flag was true.
        showRecordRetention = false
        showPalette = false
        showInteraction = false
        showCheck = false
        showAppearance = false
        showBackup = false
    }
    // If several flags are true, the first branch in this chain is shown, so showCheck and
    // showPalette both true shows only the roll-call page. Each subpage's onBack clears just its
    // own flag.
    if (showCheck) {
        // The remaining arguments are positional, so their order must match
        // CheckOperationSettingsPage's parameter list.
        CheckOperationSettingsPage(
            onBack = { showCheck = false },
            oneRowTenNumbers, onOneRowTenNumbersChanged, showMood, onShowMoodChanged,
            studentLabelMode, onStudentLabelModeChanged, starsComplete, onStarsCompleteChanged, starLimit, onStarLimitChanged,
            flowersComplete, onFlowersCompleteChanged, flowerLimit, onFlowerLimitChanged
        )
    } else if (showInteraction) {
        // Positional order here is the five values first, then their five handlers in the same
        // order.
        InteractionSettingsPage(
            fastTapMode, touchFeedback, buttonSound, starAnimation, flowerAnimation,
            onFastTapModeChanged, onTouchFeedbackChanged, onButtonSoundChanged, onStarAnimationChanged, onFlowerAnimationChanged,
            onBack = { showInteraction = false }
        )
    } else if (showRecordRetention) {
        // On confirm, apply() updates the in-memory preferences at once and writes the file in the
        // background, and local state is set too so the radio updates without waiting for the
        // listener. Archiving runs in a coroutine tied to this composition, so it is cancelled if
        // the screen leaves composition first, and a null repository skips it. Example: confirming
        // 6 stores 6 and calls archiveRecordsOlderThan(6).
        RecordRetentionPage(
            archiveAfterMonths,
            onBack = { showRecordRetention = false },
            onSelected = { months ->
                prefs.edit().putInt("archiveAfterMonths", months).apply()
                archiveAfterMonths = months
                scope.launch { repository?.archiveRecordsOlderThan(months) }
            }
        )
    } else if (showPalette) {
        WeekdayColorPage(
            weekdayPalette, customWeekdayColors, onWeekdayPaletteChanged, onCustomWeekdayColorsChanged,
            onBack = { showPalette = false }
        )
    } else if (showAppearance) {
        AppearanceSettingsPage(
            appearanceMode, largeFontMode, onAppearanceModeChanged, onLargeFontModeChanged,
            onBack = { showAppearance = false }
        )
    } else if (showBackup) {
        BackupSettingsPage(onExportBackup, onImportBackup, onRestoreBackup, backupMessage, onBack = { showBackup = false })
    } else {
        // Root menu with three groups. Each row only sets one subpage flag to true, and the
        // subtitles are fixed descriptions, not current values.
        pageColumn { SettingsHeader(onBack = onBack)
            SettingsGroup("点名", Icons.Rounded.Extension) { SettingsDestinationRow("点名玩法", "学生显示、星星与小红花", Icons.Rounded.Extension) { showCheck = true }; SettingsDestinationRow("互动与反馈", "连点、触感、音效与动画", Icons.Rounded.TouchApp) { showInteraction = true } }
            SettingsGroup("外观", Icons.Rounded.Palette) { SettingsDestinationRow("外观模式", "主题与大字模式", Icons.Rounded.Palette) { showAppearance = true }; SettingsDestinationRow("调色板", "星期颜色", Icons.Rounded.Brush) { showPalette = true } }
            // 备份与恢复
            SettingsGroup("数据", Icons.Rounded.Backup) { SettingsDestinationRow("备份与恢复", "导出或导入全部数据", Icons.Rounded.Backup) { showBackup = true }; SettingsDestinationRow("记录保留", "历史记录归档", Icons.Rounded.Archive) { showRecordRetention = true } }
        }
    }
}

/**
 * Header for subpages: back arrow, then the given title. onBack is the subpage's own handler,
 * which in SettingsPage closes only that subpage.
 */
@Composable
internal fun SettingsSubpageHeader(title: String, onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        AppBackButton(onBack, Modifier.size(40.dp))
        Spacer(Modifier.width(8.dp))
        pageTitle(title)
    }
}
