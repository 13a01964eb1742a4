/*
 * Renders the pasted student-list panel in two variants: one submits the text through an import
 * callback, and one keeps the text locked until an edit button is pressed. Both hold no state of
 * their own. The text, the busy or editing flag and the result message come from the caller. Every
 * keystroke goes back through onExcelChange, so the caller must store the new value before the
 * field changes on screen. A non-null message appears under the field, coloured by whether it
 * begins with the success prefix.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Import variant: the field stays editable, and the import button is disabled while
 * classmatesBulkImporting is true, so a second import cannot be started until the caller clears
 * that flag.
 */
@Composable
fun ClassManagementPageContent(
    classmatesBulkImporting: Boolean,
    classmatesExcelInput: String,
    importMessage: String?,
    onExcelChange: (String) -> Unit,
    onImport: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "每行一个学生：学号 姓名 性别 电话（可选）",
                modifier = Modifier.weight(1f),
                color = appMutedText(),
                fontSize = 12.sp
            )
            TextButton(
                onClick = onImport,
                enabled = !classmatesBulkImporting,
            ) {
                Text("导入")
            }
        }
        OutlinedTextField(
            value = classmatesExcelInput,
            onValueChange = onExcelChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            enabled = true,
            readOnly = false,
            label = { Text("Excel 数据") },
            minLines = 6
        )
        Text(
            "支持空格、逗号或 Tab 分隔；相同班级内重复学号会跳过。",
            color = appMutedText(),
            fontSize = 12.sp
        )
        // Shown only when non-null. For example, text beginning with "导入成功" is drawn with appTeal,
        // and any other message is drawn with appFlower.
        importMessage?.let {
            Text(
                it,
                color = if (it.startsWith("导入成功")) appTeal() else appFlower(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Detail variant: the field is disabled until isEditingClassmatesExcel is true, and the edit
 * button is disabled once it is true. onEdit can therefore only fire from the locked state, and
 * this variant offers no import callback.
 */
@Composable
fun ClassroomDetailPageContent(
    classmatesExcelInput: String,
    isEditingClassmatesExcel: Boolean,
    importMessage: String?,
    onExcelChange: (String) -> Unit,
    onEdit: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "每行一个学生：学号 姓名 性别 电话（可选）",
                modifier = Modifier.weight(1f),
                color = appMutedText(),
                fontSize = 12.sp
            )
            TextButton(
                onClick = onEdit,
                enabled = !isEditingClassmatesExcel,
            ) {
                Text("编辑")
            }
        }
        OutlinedTextField(
            value = classmatesExcelInput,
            onValueChange = onExcelChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp),
            enabled = isEditingClassmatesExcel,
            readOnly = false,
            label = { Text("Excel 数据") },
            minLines = 6
        )
        Text(
            "支持空格、逗号或 Tab 分隔；相同班级内重复学号会跳过。",
            color = appMutedText(),
            fontSize = 12.sp
        )
        importMessage?.let {
            Text(
                it,
                color = if (it.startsWith("导入成功")) appTeal() else appFlower(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
