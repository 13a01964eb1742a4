/*
 * Lets a user manage classrooms and their students through Compose screens backed by
 * ClassCheckRepository. ClassManagementPage shows enabled or disabled classrooms with single and
 * bulk actions, and an inline roster for the selected enabled classroom. Setting a saved classroom
 * id swaps the page for ClassroomDetailPage, which adds a cover, class info, search and roster
 * editing. Each dialog opens when its nullable or Boolean state is set and closes when the state
 * is cleared. Many MutableState holders are passed whole to helper actions, which update flags,
 * errors and form fields after a repository coroutine finishes. Import runs in two steps: a
 * repository preview, then importStudents, with conflicts routed through
 * StudentImportConflictDialog and results summarized by buildImportSummary.
 */
package app.ui2

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity
import cloud.renrira.classcheck.data.StudentImportPreview
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import lambdas.studentProfileSheet

/**
 * Draws one equal-width text button per label and marks the one whose index equals selectedIndex.
 * The row keeps no state of its own: onSelect only reports the tapped index, and the caller must
 * store it and pass it back. An index outside the list highlights no tab.
 */
@Composable
internal fun AppPillTabRow(tabs: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        tabs.forEachIndexed { index, tab ->
            val selected = selectedIndex == index
            TextButton(
                onClick = { onSelect(index) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = if (selected) appBrandBlue().copy(alpha = 0.12f) else Color.Transparent,
                    contentColor = if (selected) appBrandBlue() else appMutedText()
                )
            ) {
                // A single line keeps a long label from wrapping inside its weighted slot, so all
                // tabs keep the same height.
                Text(tab, maxLines = 1, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
            }
        }
    }
}

/**
 * Renders either the classroom list with its dialogs or, once a classroom id is saved, that
 * classroom's detail page. onClassroomSelected makes a classroom the caller's current one, while
 * the saved id only controls which page is shown, so the two can differ.
 */
@Composable
internal fun ClassManagementPage(
    classrooms: List<ClassroomEntity>,
    selectedClassroom: ClassroomEntity?,
    students: List<StudentEntity>,
    disabledClassrooms: List<ClassroomEntity>,
    repository: ClassCheckRepository,
    onClassroomSelected: (ClassroomEntity) -> Unit,
    onBack: () -> Unit
) {
    // Coroutines started from this scope are cancelled when the page leaves composition, which
    // also cancels a repository call that is still running.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var showClassroomEditor by remember { mutableStateOf(false) }
    var showAddStudent by remember { mutableStateOf(false) }
    var className by remember { mutableStateOf("") }
    var schoolYear by remember { mutableStateOf("2026-2027") }
    // The holder objects are kept alongside the delegated variables because SaveStudentAction2 and
    // the other helper actions receive the holders and write through them.
    val studentNumberState = remember { mutableStateOf("") }
    var studentNumber by studentNumberState
    val studentNameState = remember { mutableStateOf("") }
    var studentName by studentNameState
    val studentFatherPhoneState = remember { mutableStateOf("") }
    var studentFatherPhone by studentFatherPhoneState
    val studentMotherPhoneState = remember { mutableStateOf("") }
    var studentMotherPhone by studentMotherPhoneState
    val studentOtherPhoneState = remember { mutableStateOf("") }
    var studentOtherPhone by studentOtherPhoneState
    // True selects the warm (girl) tone, false the cool (boy) tone.
    val studentWarmState = remember { mutableStateOf(false) }
    var studentWarm by studentWarmState
    // One error slot serves the add-student dialog; the edit dialog below keeps its own
    // per-student error state.
    val studentErrorState = remember { mutableStateOf<String?>(null) }
    var studentError by studentErrorState
    // Shared by the add and edit dialogs, so a save running in one disables the save button of the
    // other.
    val savingStudentState = remember { mutableStateOf(false) }
    // A launched save action reads this holder rather than the parameter, so it sees the latest
    // selected classroom even if the caller changes it while the coroutine runs.
    val selectedClassroomState = rememberUpdatedState(selectedClassroom)
    var importText by remember { mutableStateOf("") }
    var showImportDialog by remember { mutableStateOf(false) }
    var importing by remember { mutableStateOf(false) }
    var importError by remember { mutableStateOf<String?>(null) }
    // Holds the preview between the import dialog and the conflict dialog; it is cleared only
    // after a conflict import succeeds.
    var previewImport by remember { mutableStateOf<StudentImportPreview?>(null) }
    var showImportConflict by remember { mutableStateOf(false) }
    var editingClassroom by remember { mutableStateOf<ClassroomEntity?>(null) }
    var editingStudent by remember { mutableStateOf<StudentEntity?>(null) }
    // These edit fields are filled by StudentFieldsLoader when a roster row is tapped, and then
    // passed to the save action for the edit dialog.
    val editIdState = remember { mutableStateOf<String?>(null) }
    val editWarmState = remember { mutableStateOf(false) }
    val editNumberState = remember { mutableStateOf("") }
    var editNumber by editNumberState
    val editNameState = remember { mutableStateOf("") }
    var editName by editNameState
    val editFatherPhoneState = remember { mutableStateOf("") }
    var editFatherPhone by editFatherPhoneState
    val editMotherPhoneState = remember { mutableStateOf("") }
    var editMotherPhone by editMotherPhoneState
    val editOtherPhoneState = remember { mutableStateOf("") }
    var editOtherPhone by editOtherPhoneState
    var deletingStudent by remember { mutableStateOf<StudentEntity?>(null) }
    // Saved across configuration changes, unlike the dialog flags above, which reset to closed.
    var selectedTab by rememberSaveable { mutableStateOf(0) }
    var deletingClassroom by remember { mutableStateOf<ClassroomEntity?>(null) }
    var menuClassroom by remember { mutableStateOf<ClassroomEntity?>(null) }
    var togglingClassroom by remember { mutableStateOf<ClassroomEntity?>(null) }
    val selectionModeState = remember { mutableStateOf(false) }
    var selectionMode by selectionModeState
    // Holds classroom ids, not objects; every change assigns a new set, so code that captured the
    // old set keeps its own copy.
    val selectedIdsState = remember { mutableStateOf(emptySet<String>()) }
    var selectedIds by selectedIdsState
    // Holds the pending bulk action; the dialog below treats "delete" as delete and any other
    // value as disable.
    val bulkActionState = remember { mutableStateOf<String?>(null) }
    var bulkAction by bulkActionState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val actionErrorState = remember { mutableStateOf<String?>(null) }
    var actionError by actionErrorState
    // Saved so the open detail page survives recreation; while it is non-null the list page is not
    // drawn.
    var selectedClassroomId by rememberSaveable { mutableStateOf<String?>(null) }
    selectedClassroomId?.let { classroomId ->
        val classroom = (classrooms + disabledClassrooms).firstOrNull { it.id == classroomId }
        // The id can match neither list, for example after a restore while the lists are still
        // loading or after the classroom was deleted; a placeholder with a back button is shown
        // instead.
        if (classroom == null) {
            Column {
                Text("正在读取班级；若班级已删除，请返回列表。")
                TextButton(onClick = { selectedClassroomId = null }) { Text("返回列表") }
            }
            // Returning here keeps the list page and its dialogs out of composition while the
            // placeholder is shown.
            return
        }
        ClassroomDetailPage(
            classroom = classroom,
            repository = repository,
            isDisabled = classroom.isDisabled,
            onBack = { selectedClassroomId = null }
        )
        // The list page's dialogs are not composed while the detail page is open; clearing the id
        // through onBack brings them back with their remembered state.
        return
    }

    pageColumn {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("返回") }
                Text("班级管理", modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                // Creating is blocked while any list-page action is busy, because the create
                // dialog shares the same busy flag.
                TextButton(enabled = !busy, onClick = { showClassroomEditor = true }) { Text("新建班级") }
            }
            // Index 0 shows the enabled list and 1 the disabled list; the index selects the list
            // at the shownClassrooms line.
            AppPillTabRow(listOf("启用中", "已停用"), selectedTab) { selectedTab = it }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Entering or leaving selection mode both empty the selection, so a new round of
                // selection starts clean.
                TextButton(onClick = {
                    selectionMode = !selectionMode
                    selectedIds = emptySet()
                }) { Text(if (selectionMode) "完成" else "选择") }
                // The bulk buttons only open the confirmation dialog by setting bulkAction;
                // nothing is changed until it is confirmed.
                if (selectionMode && selectedIds.isNotEmpty()) {
                    TextButton(enabled = !busy, onClick = {
                        actionError = null
                        bulkAction = "disable"
                    }) { Text("停用所选") }
                    TextButton(enabled = !busy, onClick = {
                        actionError = null
                        bulkAction = "delete"
                    }) { Text("删除所选") }
                }
            }
            actionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Tab 0 reads classrooms and any other index reads disabledClassrooms.
            val shownClassrooms = if (selectedTab == 0) classrooms else disabledClassrooms
            shownClassrooms.forEach { classroom ->
                ManagedClassroomCard(
                    classroom = classroom,
                    repository = repository,
                    onClick = {
                        if (selectionMode) {
                            // In selection mode a tap toggles the id in or out of the set and does
                            // not open the detail page.
                            selectedIds = if (classroom.id in selectedIds) selectedIds - classroom.id else selectedIds + classroom.id
                        } else {
                            // Only an enabled classroom that is not already current is reported
                            // upward; the detail page opens in every case, including for disabled
                            // classrooms.
                            if (selectedClassroom?.id != classroom.id && !classroom.isDisabled) {
                                onClassroomSelected(classroom)
                            }
                            selectedClassroomId = classroom.id
                        }
                    },
                    onMore = { menuClassroom = classroom }
                )
            }
            // The selected classroom's roster opens the student dialogs below; a disabled
            // classroom's roster is read-only, so it shows on the enabled tab only.
            if (selectedTab == 0 && selectedClassroom != null && !selectedClassroom.isDisabled) {
                // Header for the inline roster, with the add and import buttons that open the list
                // page's own student dialogs.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${selectedClassroom.name} 的学生", modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                    TextButton(onClick = {
                        studentError = null
                        showAddStudent = true
                    }) { Text("添加学生") }
                    TextButton(onClick = {
                        importError = null
                        showImportDialog = true
                    }) { Text("导入学生") }
                }
                // Rows come from the students parameter as given by the caller; this page does not
                // filter them.
                students.forEach { student ->
                    Text(
                        "${student.number}  ${student.name}",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The loader is built and then run at once by the trailing (), so
                                // the edit fields already hold this student's values when
                                // editingStudent opens the dialog on the next line.
                                StudentFieldsLoader(student, editIdState, editWarmState, editNumberState, editNameState, editFatherPhoneState, editMotherPhoneState, editOtherPhoneState)()
                                editingStudent = student
                            }
                    )
                }
            }
        }
    }

    // Dialog for a new classroom; its name and year fields are the page-level className and
    // schoolYear states.
    if (showClassroomEditor) {
        AlertDialog(
            onDismissRequest = { showClassroomEditor = false },
            confirmButton = {
                TextButton(
                    enabled = className.isNotBlank() && !busy,
                    onClick = {
                        busy = true
                        scope.launch {
                            // The finally resets busy whether or not the repository call
                            // completes, so the dialog buttons are enabled again either way.
                            try {
                                // Both values are trimmed before they reach the repository; the
                                // year is not checked here, unlike in ClassroomEditorDialog.
                                val created = repository.createClassroom(className.trim(), schoolYear.trim())
                                // The dialog closes and the name field clears only after creation
                                // returns; the year field keeps its value for the next classroom.
                                showClassroomEditor = false
                                className = ""
                                // The new classroom becomes the caller's current classroom but the
                                // detail page is not opened.
                                onClassroomSelected(created)
                            } finally {
                                busy = false
                            }
                        }
                    }
                ) { Text("创建") }
            },
            dismissButton = {
                TextButton(onClick = { showClassroomEditor = false }) { Text("取消") }
            },
            title = { Text("新建班级") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedTextField(
                        value = className,
                        onValueChange = { className = it },
                        label = { Text("班级名称") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = schoolYear,
                        onValueChange = { schoolYear = it },
                        label = { Text("学年") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        )
    }

    // Add-student dialog for the caller's selected classroom; its fields are the page-level
    // student* states.
    if (showAddStudent) {
        AlertDialog(
            onDismissRequest = {
                showAddStudent = false
                studentError = null
            },
            confirmButton = {
                TextButton(enabled = !savingStudentState.value, onClick = {
                    val target = selectedClassroom
                    if (target == null) {
                        // Validation runs before any coroutine starts, so a missing classroom or a
                        // blank name never reaches the repository.
                        studentError = "请先选择班级"
                    } else if (studentName.isBlank()) {
                        studentError = "请输入学生姓名"
                    } else {
                        // All text fields are trimmed, and a number already used in the class is
                        // refused. The form clears only after the add completes.
                        scope.launch(block = SaveStudentAction2(
                            repository,
                            StudentEntity("", target.id, 1, "", "cool", false, false, false, "", "", "", 0L, 0L),
                            savingStudentState,
                            studentErrorState,
                            studentNumberState,
                            selectedClassroomState,
                            studentNameState,
                            studentWarmState,
                            studentFatherPhoneState,
                            studentMotherPhoneState,
                            studentOtherPhoneState
                        ) {
                            // This trailing lambda is the action's completion callback; it resets
                            // the gender choice to false as well as the text fields.
                            studentNumber = ""
                            studentName = ""
                            studentFatherPhone = ""
                            studentMotherPhone = ""
                            studentOtherPhone = ""
                            studentWarm = false
                            studentError = null
                            showAddStudent = false
                        })
                    }
                }) { Text("添加") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showAddStudent = false
                    studentError = null
                }) { Text("取消") }
            },
            title = { Text("添加学生") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The first four fields are single-line; the other-relatives phone field
                    // leaves singleLine off, so it can hold several lines.
                    OutlinedTextField(value = studentNumber, onValueChange = { studentNumber = it }, label = { Text("学号") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = studentName, onValueChange = { studentName = it }, label = { Text("姓名") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = studentFatherPhone, onValueChange = { studentFatherPhone = it }, label = { Text("父亲电话") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = studentMotherPhone, onValueChange = { studentMotherPhone = it }, label = { Text("母亲电话") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = studentOtherPhone, onValueChange = { studentOtherPhone = it }, label = { Text("其他亲人电话") }, modifier = Modifier.fillMaxWidth())
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("性别", modifier = Modifier.weight(1f))
                        // Each button writes one fixed value into studentWarm; its content
                        // receives the same state holder.
                        TextButton(onClick = { studentWarm = false }) { ButtonContent(4, studentWarmState)(this) }
                        TextButton(onClick = { studentWarm = true }) { ButtonContent(5, studentWarmState)(this) }
                    }
                    studentError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }

    // Opened from the classroom menu; ClassroomEditorDialog calls onDismiss after onSave returns,
    // which clears editingClassroom.
    editingClassroom?.let { classroom ->
        ClassroomEditorDialog(
            classroom = classroom,
            onDismiss = { editingClassroom = null },
            onSave = ClassroomUpdateSuspend(repository, classroom, 0)
        )
    }

    // Edit dialog for the tapped roster student; the save action reads the edit* states that
    // StudentFieldsLoader filled.
    editingStudent?.let { student ->
        val editErrorState = remember(student.id) { mutableStateOf<String?>(null) }
        val editError by editErrorState
        AlertDialog(
            onDismissRequest = { editingStudent = null },
            confirmButton = {
                TextButton(enabled = !savingStudentState.value, onClick = {
                    scope.launch(block = SaveStudentAction2(
                        repository,
                        student,
                        savingStudentState,
                        editErrorState,
                        editNumberState,
                        selectedClassroomState,
                        editNameState,
                        editWarmState,
                        editFatherPhoneState,
                        editMotherPhoneState,
                        editOtherPhoneState
                    ) { editingStudent = null })
                }) { Text("保存") }
            },
            dismissButton = {
                Row {
                    // deletingStudent is set before editingStudent is cleared, so the delete
                    // confirmation appears in the same recomposition that closes the editor.
                    TextButton(onClick = {
                        deletingStudent = student
                        editingStudent = null
                    }) { Text("删除") }
                    TextButton(onClick = { editingStudent = null }) { Text("取消") }
                }
            },
            title = { Text("编辑学生") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(value = editNumber, onValueChange = { editNumber = it }, label = { Text("学号") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = editName, onValueChange = { editName = it }, label = { Text("姓名") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = editFatherPhone, onValueChange = { editFatherPhone = it }, label = { Text("父亲电话") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = editMotherPhone, onValueChange = { editMotherPhone = it }, label = { Text("母亲电话") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = editOtherPhone, onValueChange = { editOtherPhone = it }, label = { Text("其他亲人电话") }, modifier = Modifier.fillMaxWidth())
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("性别", modifier = Modifier.weight(1f))
                        TextButton(onClick = { editWarmState.value = false }) { ButtonContent(4, editWarmState)(this) }
                        TextButton(onClick = { editWarmState.value = true }) { ButtonContent(5, editWarmState)(this) }
                    }
                    editError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }

    // Delete confirmation for one student; the dialog stays open until deleteStudent returns.
    deletingStudent?.let { student ->
        AlertDialog(
            onDismissRequest = { deletingStudent = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // The dialog closes only after the delete returns; if the call throws, the
                        // next line does not run.
                        repository.deleteStudent(student.id)
                        deletingStudent = null
                    }
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { deletingStudent = null }) { Text("取消") }
            },
            title = { Text("删除学生？") },
            text = { Text("将删除学生 ${student.name}。") }
        )
    }

    // Import dialog for the caller's selected classroom; the text holds one student per line, as
    // its label says.
    if (showImportDialog) {
        // Outside taps are ignored while importing, so an import in progress keeps its dialog and
        // error line.
        AlertDialog(
            onDismissRequest = { if (!importing) showImportDialog = false },
            confirmButton = {
                TextButton(enabled = !importing && importText.isNotBlank(), onClick = {
                    val target = selectedClassroom
                    if (target == null) {
                        // Without a selected classroom nothing is launched and the message shows
                        // in the dialog.
                        importError = "请先选择班级"
                    } else {
                        scope.launch {
                            // The flag disables the field and both buttons until the finally below
                            // clears it.
                            importing = true
                            importError = null
                            try {
                                val preview = repository.previewStudentImport(target.id, importText)
                                // Two-step import: preview first. Any conflict defers to the
                                // user's choice in the conflict dialog. Without conflicts the
                                // import runs at once, updating no one.
                                if (preview.conflicts.isNotEmpty()) {
                                    previewImport = preview
                                    showImportConflict = true
                                } else {
                                    val (added, updated) = repository.importStudents(preview, false)
                                    // The summary counts come from the repository result; for
                                    // example 5 added and 0 updated give a toast that mentions
                                    // only the added count.
                                    Toast.makeText(context, buildImportSummary(preview, added, updated), Toast.LENGTH_SHORT).show()
                                    // The text clears and the dialog closes only on success; on
                                    // failure the text stays so it can be corrected.
                                    importText = ""
                                    showImportDialog = false
                                }
                            } catch (e: Exception) {
                                // A failure shows the exception's message, or a fixed fallback
                                // when the message is null.
                                importError = e.message ?: "导入失败"
                            } finally {
                                importing = false
                            }
                        }
                    }
                }) { Text("导入") }
            },
            dismissButton = {
                TextButton(enabled = !importing, onClick = { showImportDialog = false }) { Text("取消") }
            },
            title = { Text("导入学生") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedTextField(
                        value = importText,
                        onValueChange = { importText = it },
                        label = { Text("每行一名学生") },
                        enabled = !importing,
                        modifier = Modifier.fillMaxWidth()
                    )
                    importError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }

    // Shown only while both the flag and the preview are set; the !! on the next line relies on
    // the null check in this condition.
    if (showImportConflict && previewImport != null) {
        StudentImportConflictDialog(
            preview = previewImport!!,
            onDismiss = { showImportConflict = false },
            onConfirm = { skipConflicts ->
                val preview = previewImport
                showImportConflict = false
                if (preview != null) {
                    scope.launch {
                        importing = true
                        try {
                            // The checkbox value is inverted for the repository: unchecked (do not
                            // skip) passes true and lets conflicting rows update existing
                            // students, checked passes false.
                            val (added, updated) = repository.importStudents(preview, !skipConflicts)
                            Toast.makeText(context, buildImportSummary(preview, added, updated), Toast.LENGTH_SHORT).show()
                            // The preview, the text and the dialog are cleared only after
                            // importStudents returns without throwing.
                            previewImport = null
                            importText = ""
                            showImportDialog = false
                        } catch (e: Exception) {
                            // The error lands in the still-open import dialog; pressing import
                            // again runs a fresh preview.
                            importError = e.message ?: "导入失败"
                        } finally {
                            importing = false
                        }
                    }
                }
            }
        )
    }

    // Action menu for one classroom; each choice closes the menu and opens exactly one follow-up
    // dialog. The empty confirmButton leaves only the close button.
    menuClassroom?.let { classroom ->
        AlertDialog(
            onDismissRequest = { menuClassroom = null },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { menuClassroom = null }) { Text("关闭") }
            },
            title = { Text(classroom.name) },
            text = {
                Column {
                    TextButton(onClick = {
                        menuClassroom = null
                        editingClassroom = classroom
                    }) { Text("编辑") }
                    // The label follows the classroom's current flag: enable for a disabled
                    // classroom, disable for an enabled one.
                    TextButton(onClick = {
                        menuClassroom = null
                        togglingClassroom = classroom
                    }) { Text(if (classroom.isDisabled) "启用" else "停用") }
                    TextButton(onClick = {
                        menuClassroom = null
                        deletingClassroom = classroom
                    }) { Text("删除") }
                }
            }
        )
    }

    // Confirmation for enabling or disabling one classroom; outside taps and cancel are ignored
    // while busy.
    togglingClassroom?.let { classroom ->
        AlertDialog(
            onDismissRequest = { if (!busy) togglingClassroom = null },
            confirmButton = {
                TextButton(enabled = !busy, onClick = {
                    scope.launch {
                        // busy is set inside the coroutine, and the finally below clears it after
                        // the repository call returns or throws.
                        busy = true
                        actionError = null
                        try {
                            // Archiving goes through the data layer's archive, which compacts the
                            // classroom's records first; enabling only clears the flag.
                            if (classroom.isDisabled) {
                                repository.setClassroomDisabled(classroom.id, false)
                            } else {
                                repository.archiveClassrooms(listOf(classroom.id))
                            }
                            // The message reads isDisabled from the classroom captured when the
                            // dialog opened, so it names the direction that was requested.
                            Toast.makeText(context, if (classroom.isDisabled) "班级已启用" else "班级已停用", Toast.LENGTH_SHORT).show()
                            // Closes only on success; on failure the dialog stays open with the
                            // error, which also shows on the page because actionError is shared.
                            togglingClassroom = null
                        } catch (e: Exception) {
                            // The fallback text is used when the exception carries no message.
                            actionError = e.message ?: "操作失败"
                        } finally {
                            busy = false
                        }
                    }
                }) { Text("确定") }
            },
            dismissButton = {
                TextButton(enabled = !busy, onClick = { togglingClassroom = null }) { Text("取消") }
            },
            title = { Text("切换班级状态") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(if (classroom.isDisabled) "启用后班级将回到启用列表。" else "停用后班级将移到已停用列表。")
                    // This is the same page-level actionError shown under the toolbar, so one
                    // failure appears in both places while the dialog is open.
                    actionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }

    // Delete confirmation for one classroom; it follows the same busy and error handling as the
    // status dialog above.
    deletingClassroom?.let { classroom ->
        AlertDialog(
            onDismissRequest = { if (!busy) deletingClassroom = null },
            confirmButton = {
                TextButton(enabled = !busy, onClick = {
                    scope.launch {
                        busy = true
                        actionError = null
                        try {
                            // The dialog closes and the toast shows only after deleteClassroom
                            // returns; a failure keeps the dialog open with its message.
                            repository.deleteClassroom(classroom.id)
                            Toast.makeText(context, "班级已删除", Toast.LENGTH_SHORT).show()
                            deletingClassroom = null
                        } catch (e: Exception) {
                            actionError = e.message ?: "删除失败"
                        } finally {
                            busy = false
                        }
                    }
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(enabled = !busy, onClick = { deletingClassroom = null }) { Text("取消") }
            },
            title = { Text("删除班级？") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("删除后班级及其学生将无法恢复。")
                    actionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }

    // Confirmation for the bulk action chosen in the toolbar; it stays open until the job clears
    // bulkAction.
    bulkAction?.let { action ->
        val isDelete = action == "delete"
        AlertDialog(
            onDismissRequest = { if (!busy) bulkAction = null },
            confirmButton = {
                TextButton(enabled = !busy, onClick = {
                    busy = true
                    actionError = null
                    // All selected ids go to the data layer in one call. On failure the selection
                    // and dialog remain and the error is shown.
                    scope.launch(block = ArchiveOrDeleteClassroomsJob(isDelete, repository, selectedIds, context, selectedIdsState, selectionModeState, bulkActionState, actionErrorState, busyState))
                }) { Text(if (isDelete) "删除" else "停用") }
            },
            dismissButton = {
                TextButton(enabled = !busy, onClick = { bulkAction = null }) { Text("取消") }
            },
            title = { Text(if (isDelete) "删除所选班级？" else "停用所选班级？") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(if (isDelete) "删除后班级及其学生将无法恢复。" else "停用后班级将移到已停用列表。")
                    actionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }
}

/**
 * Opting in is needed for ModalBottomSheet, which opens the student profile below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ClassroomDetailPage(
    classroom: ClassroomEntity,
    repository: ClassCheckRepository,
    isDisabled: Boolean,
    onBack: () -> Unit
) {
    // Disabled status merges the parameter with the live disabled list, so a classroom archived
    // while the page is open turns read-only without the caller passing a new flag.
    val disabledClassrooms by repository.disabledClassrooms().collectAsState(initial = emptyList())
    val effectiveDisabled = isDisabled || disabledClassrooms.any { it.id == classroom.id }
    // Selection, pending delete, busy and error states are keyed on the classroom id, so opening
    // another classroom starts them fresh.
    var selectionMode by remember(classroom.id) { mutableStateOf(false) }
    var selectedIds by remember(classroom.id) { mutableStateOf(emptySet<String>()) }
    var pendingDelete by remember(classroom.id) { mutableStateOf<List<StudentEntity>?>(null) }
    var busy by remember(classroom.id) { mutableStateOf(false) }
    var actionError by remember(classroom.id) { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Created once per composition and reused for every date on the page.
    val dateFormat = remember { SimpleDateFormat("yyyy年M月d日", Locale.CHINA) }
    // The holder, not just its value, is passed to ClassroomDetailSectionContent further down.
    val studentsState = repository.studentsForClassroom(classroom.id).collectAsState(initial = emptyList())
    val students by studentsState
    // Keyed on the whole classroom object, so a new instance from the caller replaces any local
    // copy taken from the editor or the avatar saver.
    val currentClassroomState = remember(classroom) { mutableStateOf(classroom) }
    var currentClassroom by currentClassroomState
    var showEditClassroom by remember { mutableStateOf(false) }
    var showImportDialog by remember { mutableStateOf(false) }
    var importText by rememberSaveable { mutableStateOf("") }
    var importing by remember { mutableStateOf(false) }
    var importError by remember { mutableStateOf<String?>(null) }
    var previewImport by remember { mutableStateOf<StudentImportPreview?>(null) }
    var showImportConflict by remember { mutableStateOf(false) }
    // Saved and keyed on the classroom; null means the editor is closed.
    val editingStudentIdState = rememberSaveable(classroom.id) { mutableStateOf<String?>(null) }
    var editingStudentId by editingStudentIdState
    // True selects the warm (girl) tone, false the cool (boy) tone.
    val draftWarmState = rememberSaveable(classroom.id) { mutableStateOf(false) }
    var draftWarm by draftWarmState
    // A blank id means a new student is being added.
    val editingStudent = editingStudentId?.let { studentId ->
        if (studentId.isNotBlank()) {
            // If the id is not in the current list, for example after a delete or before the list
            // loads, editingStudent is null and the editor hides while the id stays set.
            students.firstOrNull { it.id == studentId }
        } else {
            // The template sets classroom.id as the classroom and a blank id, so the save action
            // treats it as a new student.
            StudentEntity("", classroom.id, 1, "", "cool", false, false, false, "", "", "", 0L, 0L)
        }
    }
    var searchQuery by rememberSaveable { mutableStateOf("") }
    var detailStudent by remember { mutableStateOf<StudentEntity?>(null) }
    var showInfo by rememberSaveable { mutableStateOf(false) }
    // The draft fields are saved across recreation and are not keyed on the classroom; the add and
    // edit buttons overwrite them before the editor opens.
    val draftNumberState = rememberSaveable { mutableStateOf("") }
    var draftNumber by draftNumberState
    val draftNameState = rememberSaveable { mutableStateOf("") }
    var draftName by draftNameState
    val draftFatherPhoneState = rememberSaveable { mutableStateOf("") }
    var draftFatherPhone by draftFatherPhoneState
    val draftMotherPhoneState = rememberSaveable { mutableStateOf("") }
    var draftMotherPhone by draftMotherPhoneState
    val draftOtherPhoneState = rememberSaveable { mutableStateOf("") }
    var draftOtherPhone by draftOtherPhoneState
    // Counts cover picks; the avatar saver gets the number current at launch and compares it with
    // this holder.
    val coverVersionState = remember { mutableStateOf(0) }
    var coverVersion by coverVersionState

    // Back is intercepted only while busy or selecting: while busy it is swallowed, otherwise it
    // leaves selection mode. In every other case back goes to the next handler.
    BackHandler(enabled = busy || selectionMode) {
        if (!busy) {
            selectionMode = false
            selectedIds = emptySet()
        }
    }

    // Re-runs whenever the roster's ids change. For example, a selection of {a, b} becomes {a}
    // once b disappears from the list. A classroom that turns disabled also leaves selection mode
    // and drops a pending delete.
    LaunchedEffect(classroom.id, effectiveDisabled, students.map { it.id }) {
        val ids = students.map { it.id }.toSet()
        selectedIds = selectedIds.filter { it in ids }.toSet()
        if (effectiveDisabled) {
            selectionMode = false
            pendingDelete = null
        }
    }

    // GetContent delivers null when the picker is cancelled, and nothing changes then.
    val coverLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // Each pick bumps the version; the saver stores a copy of the image and drops it if a
            // newer pick started meanwhile. It updates the local copy so the header shows it.
            coverVersion++
            scope.launch { ClassroomAvatarSaver(context, uri, coverVersion, currentClassroomState, coverVersionState, repository)() }
        }
    }

    pageColumn {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(enabled = !busy, onClick = onBack) { Text("返回") }
                // The header reads the local copy, so a saved edit or a new cover shows before the
                // caller passes a new classroom.
                Text(currentClassroom.name, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                TextButton(onClick = { showEditClassroom = true }) { Text("编辑") }
            }
            ClassroomDetailSectionContent(effectiveDisabled, { coverLauncher.launch("image/*") }, currentClassroomState, studentsState, dateFormat)(this)
            TextButton(onClick = { showInfo = !showInfo }) { Text(if (showInfo) "收起信息" else "班级信息") }
            if (showInfo) {
                Text("学年：${currentClassroom.schoolYear}")
                // createdAt is read as milliseconds since the epoch, which is the unit
                // java.util.Date expects.
                Text("创建于 ${dateFormat.format(Date(currentClassroom.createdAt))}")
                TextButton(onClick = { coverLauncher.launch("image/*") }) { Text("更换封面") }
                // Resetting drops the stored copy and shows the default icon again.
                if (currentClassroom.avatarUri != null) {
                    TextButton(onClick = {
                        scope.launch {
                            // The old URI is captured first; the repository is cleared before the
                            // local copy and the file, so the file is removed only after the
                            // stored reference is gone.
                            val oldAvatar = currentClassroom.avatarUri
                            repository.updateClassroomAvatar(currentClassroom.id, null)
                            currentClassroom = currentClassroom.copy(avatarUri = null)
                            deleteAvatarFile(context, oldAvatar, null)
                        }
                    }) { Text("恢复默认封面") }
                }
            }
            if (effectiveDisabled) {
                // A disabled classroom shows this note instead of the add, import and select
                // buttons.
                Text("班级已停用，学生名单只读。", color = appMutedText())
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The draft fields are reset before the id is set, so the add editor opens
                    // with an empty form and the cool default.
                    TextButton(onClick = {
                        draftNumber = ""
                        draftName = ""
                        draftFatherPhone = ""
                        draftMotherPhone = ""
                        draftOtherPhone = ""
                        draftWarm = false
                        editingStudentId = ""
                    }) { Text("添加学生") }
                    TextButton(onClick = {
                        importError = null
                        showImportDialog = true
                    }) { Text("导入学生") }
                    TextButton(onClick = {
                        selectionMode = !selectionMode
                        selectedIds = emptySet()
                    }) { Text(if (selectionMode) "完成" else "选择") }
                }
            }
            // The delete button appears only while at least one student is selected, and its label
            // shows the count.
            if (selectionMode && selectedIds.isNotEmpty()) {
                TextButton(enabled = !busy, onClick = {
                    actionError = null
                    pendingDelete = students.filter { it.id in selectedIds }
                }) { Text("删除所选 ${selectedIds.size} 名") }
            }
            actionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                label = { Text("搜索学生") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // A blank query shows everyone. Otherwise the trimmed query must appear in the name,
            // so "  Li " matches any name containing "Li". Case matters and the student number is
            // not searched.
            students.filter { searchQuery.isBlank() || it.name.contains(searchQuery.trim()) }.forEach { student ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // In selection mode a row tap toggles the student; otherwise it opens
                            // the profile sheet.
                            if (selectionMode) {
                                selectedIds = if (student.id in selectedIds) selectedIds - student.id else selectedIds + student.id
                            } else {
                                detailStudent = student
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (selectionMode) {
                        // A null onCheckedChange makes the checkbox display-only; the row's click
                        // handler does the toggling.
                        Checkbox(checked = student.id in selectedIds, onCheckedChange = null)
                    }
                    Text("${student.number}  ${student.name}", modifier = Modifier.weight(1f))
                    // The edit button is hidden for a read-only classroom and during selection, so
                    // a row tap has only one meaning at a time.
                    if (!effectiveDisabled && !selectionMode) {
                        // Loads every form field and the id, which opens the editor.
                        TextButton(onClick = StudentFieldsLoader(student, editingStudentIdState, draftWarmState, draftNumberState, draftNameState, draftFatherPhoneState, draftMotherPhoneState, draftOtherPhoneState)) { Text("编辑") }
                    }
                }
            }
        }
    }

    // Confirms deleting the listed students; the editor's single-student delete also lands here
    // with a one-element list.
    pendingDelete?.let { targets ->
        AlertDialog(
            onDismissRequest = { if (!busy) pendingDelete = null },
            confirmButton = {
                TextButton(enabled = !busy, onClick = {
                    scope.launch {
                        busy = true
                        actionError = null
                        try {
                            // The ids go as a set together with the classroom id; for example
                            // three targets produce a three-id set and a toast that reports 3.
                            repository.deleteStudents(classroom.id, targets.map { it.id }.toSet())
                            pendingDelete = null
                            // The selection and selection mode are cleared only after the delete
                            // returns, so a failure keeps them for a retry.
                            selectedIds = emptySet()
                            selectionMode = false
                            Toast.makeText(context, "已删除 ${targets.size} 名学生", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            actionError = e.message ?: "删除失败"
                        } finally {
                            busy = false
                        }
                    }
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(enabled = !busy, onClick = { pendingDelete = null }) { Text("取消") }
            },
            title = { Text("删除 ${targets.size} 名学生？") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("将从 ${currentClassroom.name} 删除所选学生，此操作无法撤销。")
                    actionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }

    // The sheet shows the student object captured at tap time; swiping or tapping outside clears
    // detailStudent and closes it.
    detailStudent?.let { student ->
        ModalBottomSheet(
            onDismissRequest = { detailStudent = null },
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
        ) {
            studentProfileSheet(student)(this)
        }
    }

    // Unlike the list page, the saved name and year replace the local copy so the header shows
    // them right away.
    if (showEditClassroom) {
        // Edits the local copy's values, so the dialog opens with whatever the header currently
        // shows.
        ClassroomEditorDialog(
            classroom = currentClassroom,
            title = "编辑班级信息",
            onDismiss = { showEditClassroom = false },
            onSave = ClassroomUpdateSuspend(repository, currentClassroomState, 1)
        )
    }

    // Same flow as the list page's import, but the target is always this page's classroom, so no
    // missing-classroom check is needed.
    if (showImportDialog) {
        AlertDialog(
            onDismissRequest = { if (!importing) showImportDialog = false },
            confirmButton = {
                TextButton(enabled = !importing && importText.isNotBlank(), onClick = {
                    scope.launch {
                        importing = true
                        importError = null
                        try {
                            // The preview is built against the local copy's id, which is the same
                            // classroom as the parameter.
                            val preview = repository.previewStudentImport(currentClassroom.id, importText)
                            if (preview.conflicts.isNotEmpty()) {
                                previewImport = preview
                                showImportConflict = true
                            } else {
                                val (added, updated) = repository.importStudents(preview, false)
                                Toast.makeText(context, buildImportSummary(preview, added, updated), Toast.LENGTH_SHORT).show()
                                importText = ""
                                showImportDialog = false
                            }
                        } catch (e: Exception) {
                            importError = e.message ?: "导入失败"
                        } finally {
                            importing = false
                        }
                    }
                }) { Text("导入") }
            },
            dismissButton = {
                TextButton(enabled = !importing, onClick = { showImportDialog = false }) { Text("取消") }
            },
            title = { Text("导入学生") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedTextField(
                        value = importText,
                        onValueChange = { importText = it },
                        label = { Text("每行一名学生") },
                        enabled = !importing,
                        modifier = Modifier.fillMaxWidth()
                    )
                    importError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }

    // Mirrors the list page's conflict handling; the !! relies on the null check in this
    // condition.
    if (showImportConflict && previewImport != null) {
        StudentImportConflictDialog(
            preview = previewImport!!,
            onDismiss = { showImportConflict = false },
            onConfirm = { skipConflicts ->
                val preview = previewImport
                showImportConflict = false
                if (preview != null) {
                    scope.launch {
                        importing = true
                        try {
                            // As on the list page, unchecked passes true and lets conflicting rows
                            // update existing students.
                            val (added, updated) = repository.importStudents(preview, !skipConflicts)
                            Toast.makeText(context, buildImportSummary(preview, added, updated), Toast.LENGTH_SHORT).show()
                            previewImport = null
                            importText = ""
                            showImportDialog = false
                        } catch (e: Exception) {
                            importError = e.message ?: "导入失败"
                        } finally {
                            importing = false
                        }
                    }
                }
            }
        )
    }

    // One editor serves both add and edit; its title and delete button depend on whether the
    // student's id is blank.
    editingStudent?.let { student ->
        val savingState = remember(student.id) { mutableStateOf(false) }
        val saving by savingState
        val studentErrorState = remember(student.id) { mutableStateOf<String?>(null) }
        var studentError by studentErrorState
        AlertDialog(
            onDismissRequest = { if (!saving) editingStudentId = null },
            confirmButton = {
                TextButton(enabled = !saving, onClick = {
                    if (draftName.isBlank()) {
                        // A blank name is caught here without a repository call.
                        studentError = "请输入学生姓名"
                    } else {
                        // A blank id selects add, otherwise update; a number already used in the
                        // class is refused. The editor closes only after the repository call
                        // returns.
                        scope.launch(block = SaveStudentAction2(
                            repository,
                            student,
                            savingState,
                            studentErrorState,
                            draftNumberState,
                            currentClassroomState,
                            draftNameState,
                            draftWarmState,
                            draftFatherPhoneState,
                            draftMotherPhoneState,
                            draftOtherPhoneState
                        ) { editingStudentId = null })
                    }
                }) { Text("保存") }
            },
            dismissButton = {
                Row {
                    // Delete is offered only for a saved student in an enabled classroom, and it
                    // reuses the bulk confirmation dialog with a one-element list.
                    if (student.id.isNotBlank() && !effectiveDisabled) {
                        TextButton(enabled = !saving, onClick = {
                            actionError = null
                            pendingDelete = listOf(student)
                            editingStudentId = null
                        }) { Text("删除") }
                    }
                    TextButton(enabled = !saving, onClick = { editingStudentId = null }) { Text("取消") }
                }
            },
            title = { Text(if (student.id.isBlank()) "添加学生" else "编辑学生") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(value = draftNumber, onValueChange = { draftNumber = it }, label = { Text("学号") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = draftName, onValueChange = { draftName = it }, label = { Text("姓名") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = draftFatherPhone, onValueChange = { draftFatherPhone = it }, label = { Text("父亲电话") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = draftMotherPhone, onValueChange = { draftMotherPhone = it }, label = { Text("母亲电话") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = draftOtherPhone, onValueChange = { draftOtherPhone = it }, label = { Text("其他亲人电话") }, modifier = Modifier.fillMaxWidth())
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("性别", modifier = Modifier.weight(1f))
                        TextButton(onClick = { draftWarm = false }) { ButtonContent(4, draftWarmState)(this) }
                        TextButton(onClick = { draftWarm = true }) { ButtonContent(5, draftWarmState)(this) }
                    }
                    studentError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }
}

/**
 * Edits a classroom's name and school year and hands the trimmed, checked values to onSave. Local
 * fields are keyed on the classroom id and seeded from it, so opening another classroom resets
 * them. The dialog closes itself after onSave returns.
 */
@Composable
internal fun ClassroomEditorDialog(
    classroom: ClassroomEntity,
    title: String = "编辑班级",
    onDismiss: () -> Unit,
    onSave: suspend (String, String) -> Unit
) {
    var name by remember(classroom.id) { mutableStateOf(classroom.name) }
    var year by remember(classroom.id) { mutableStateOf(classroom.schoolYear) }
    var saving by remember(classroom.id) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val trimmedName = name.trim()
    // The year is trimmed and en dashes become hyphens; it must then be exactly four digits, a
    // hyphen and four digits. For example " 1234–5678 " becomes "1234-5678" and passes, while
    // "1234-56" fails. The two numbers are not compared.
    val normalizedYear = year.trim().replace('–', '-')
    val yearOk = normalizedYear.matches(Regex("""^\d{4}-\d{4}$"""))
    AlertDialog(
        onDismissRequest = { if (!saving) onDismiss() },
        title = { Text(title) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("班级名称") },
                    singleLine = true,
                    isError = trimmedName.isEmpty(),
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = year,
                    onValueChange = { year = it.replace('–', '-') },
                    label = { Text("学年") },
                    singleLine = true,
                    isError = normalizedYear.isNotBlank() && yearOk.not(),
                    supportingText = { Text("请输入跨学年，例如 2025-2026") },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        confirmButton = {
            TextButton(
                enabled = trimmedName.isNotEmpty() && yearOk && !saving,
                onClick = {
                    scope.launch {
                        saving = true
                        try {
                            // If onSave throws, onDismiss is skipped, the dialog stays open, and
                            // the finally re-enables the buttons.
                            onSave(trimmedName, normalizedYear)
                            onDismiss()
                        } finally {
                            saving = false
                        }
                    }
                }
            ) { Text("保存") }
        },
        dismissButton = {
            TextButton(enabled = !saving, onClick = onDismiss) { Text("取消") }
        }
    )
}

/**
 * Summarizes one classroom: name, live student count and status, with a manage button for the
 * action menu. The count starts at 0 and changes when the repository flow first emits.
 */
@Composable
internal fun ManagedClassroomCard(
    classroom: ClassroomEntity,
    repository: ClassCheckRepository,
    onClick: () -> Unit,
    onMore: () -> Unit
) {
    val studentCount by repository.studentCountForClassroom(classroom.id).collectAsState(initial = 0)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.38f))
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(classroom.name, fontWeight = FontWeight.Bold)
                Text(
                    text = "$studentCount 名",
                    color = appMutedText(),
                    fontSize = 12.sp
                )
            }
            Text(
                text = if (classroom.isDisabled) "已禁用" else "已启用",
                color = if (classroom.isDisabled) appMutedText() else MaterialTheme.colorScheme.primary,
                fontSize = 12.sp
            )
            // The manage button has its own handler, separate from the whole-card click that opens
            // or selects the classroom.
            TextButton(onClick = onMore) { Text("管理") }
        }
    }
}

/**
 * Lists import conflicts and asks whether to skip them; onConfirm receives the checkbox value, and
 * the caller maps it to the repository's update flag. The box is keyed on the preview, so each new
 * preview starts unchecked.
 */
@Composable
internal fun StudentImportConflictDialog(
    preview: StudentImportPreview,
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit
) {
    var skipConflicts by remember(preview) { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(skipConflicts) }) { Text("确定") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("导入冲突") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Lists only the first 12 conflicts: with 15 conflicts, 12 rows show and the last
                // line reports 3.
                preview.conflicts.take(12).forEach { conflict ->
                    Text("学号=${conflict.existing.number} / 现=${conflict.existing.name} / 入=${conflict.incoming.name}")
                }
                // The overflow line appears only when more than 12 conflicts exist, matching the
                // take(12) above.
                if (preview.conflicts.size > 12) {
                    Text("另有 ${preview.conflicts.size - 12} 条冲突")
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = skipConflicts, onCheckedChange = { skipConflicts = it })
                    Text("跳过冲突的学生")
                }
            }
        }
    )
}

/**
 * Builds the import toast from the added and updated counts and the preview's invalid-line count,
 * and leaves zero counts out. For example, added 5, updated 0 and 2 invalid lines give the success
 * text listing "新增 5 名" and "忽略格式错误 2 行" joined by a full-width comma. If all three are zero, a
 * single hint about format or duplicate numbers is returned instead.
 */
internal fun buildImportSummary(
    preview: StudentImportPreview,
    added: Int,
    updated: Int
): String {
    val parts = buildList {
        if (added > 0) add("新增 $added 名")
        if (updated > 0) add("更新 $updated 名")
        if (preview.invalidLineCount > 0) add("忽略格式错误 ${preview.invalidLineCount} 行")
    }
    return if (parts.isEmpty()) "没有导入任何学生，请检查格式或学号是否重复" else "导入成功：${parts.joinToString("，")}"
}

/**
 * Flag reads and writes of the class-management actions; each state holds a Boolean.
 */
object ClassManagementScreen {
    /**
     * The cast throws if the state holds anything other than a Boolean, null included; the other
     * four readers below behave the same way.
     */
    @JvmStatic
    fun readSelectedFlag(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun readCheckedFlag(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun readToggleFlag(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun readFlagState(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun readPendingFlag(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun writeCheckedFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun writeFlagState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
