package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import cloud.renrira.classcheck.data.StudentSummary

/**
 * Picks a stacked or a side-by-side layout for a student card, depending on how wide the name
 * renders at the given font size and line height.
 */
private class StudentGridCardLayout(
    private val fontSize: TextUnit,
    private val lineHeight: TextUnit,
    private val studentName: String,
    private val student: StudentSummary,
) {
    @Composable
    operator fun invoke(p1: BoxWithConstraintsScope) {
        val measurer = rememberTextMeasurer()
        // The measurer gets no width constraint, so this is the name's full single-line width in
        // Medium weight, not a wrapped width.
        val nameWidth = measurer.measure(
            text = studentName,
            style = LocalTextStyle.current.copy(
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                lineHeight = lineHeight,
            ),
        ).size.width
        // Both branches draw the same progress texts, so only the surrounding container changes
        // when the name is too wide.
        // Stack the content vertically when the name does not fit in one line
        if (nameWidth > p1.constraints.maxWidth) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                StudentProgressText(student, fontSize, lineHeight)
            }
        } else {
            // With full width and SpaceBetween, the first and last children sit at opposite edges
            // of the card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                StudentProgressText(student, fontSize, lineHeight)
            }
        }
    }
}

/**
 * Two text lines for a student card, the completion rate and the missing count, the latter in the
 * brand orange while anything is missing. Both use medium weight and are limited to one line.
 */
@Composable
private fun StudentProgressText(student: StudentSummary, fontSize: TextUnit, lineHeight: TextUnit) {
    Text("完成 ${student.doneRate}%", color = appMutedText(), fontSize = fontSize, fontWeight = FontWeight.Medium, lineHeight = lineHeight, maxLines = 1)
    Text("未完成 ${student.missingCount}", color = if (student.missingCount > 0) appBrandOrange() else appMutedText(), fontSize = fontSize, fontWeight = FontWeight.Medium, lineHeight = lineHeight, maxLines = 1)
}
