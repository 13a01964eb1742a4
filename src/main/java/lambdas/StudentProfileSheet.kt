/*
 * Returns the body of a student profile sheet as a lambda with a ColumnScope receiver, so the
 * caller decides where it runs. The lambda lays out a padded, full-width column under
 * navigation-bar insets: a title, the student's number and name, the gender, then each parent or
 * relative phone that has a value.
 */
package lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.appMutedText
import cloud.renrira.classcheck.data.StudentEntity

/** 学生资料: the sheet a student row of the class page opens. */
fun studentProfileSheet(student: StudentEntity): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "学生资料", fontSize = 20.sp, fontWeight = FontWeight.Black)
        Spacer(Modifier.height(10.dp))
        Text(
            text = "${student.number}号 ${student.name}",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // Only a genderTone of exactly "warm" shows 女; any other value, including an empty one,
        // shows 男.
        Text(
            text = "性别：${if (student.genderTone == "warm") "女" else "男"}",
            color = appMutedText(),
        )
        // Each of the three phone lines is shown on its own check, so a blank or whitespace-only
        // number leaves no empty label behind.
        if (!student.fatherPhone.isBlank()) {
            Text(text = "父亲电话：${student.fatherPhone}", color = appMutedText())
        }
        if (!student.motherPhone.isBlank()) {
            Text(text = "母亲电话：${student.motherPhone}", color = appMutedText())
        }
        if (!student.otherPhone.isBlank()) {
            Text(text = "其他亲人电话：${student.otherPhone}", color = appMutedText())
        }
        // Keeps a little room below the last line shown, whichever line that turns out to be.
        Spacer(Modifier.height(8.dp))
    }
}
