/*
 * Two composable section bodies for a settings column. The first shows a collapsible row of
 * weekday color dots. Tapping the card flips the shared expanded flag, and when open it lists each
 * weekday with a row of swatches. Tapping a swatch copies the current color list, replaces that
 * day's entry, switches the palette to "custom" and reports the new list through callbacks. The
 * second edits a teacher profile with an avatar row, a divider and four text fields, each writing
 * straight into a MutableState the caller passed in, so the caller owns and reads every edited
 * value.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppDivider

/**
 * The caller holds the palette name, colors and expanded state; this composable only reads them
 * and reports changes, so the swatch selection changes on screen only once the caller feeds new
 * values back.
 */
@Composable
fun ColumnScope.WeekdayColorCardContent(
    paletteName: String,
    customColors: List<Long>,
    expanded: MutableState<Boolean>,
    weekdays: List<String>,
    swatches: List<Long>,
    onPaletteChange: (String) -> Unit,
    onColorsChange: (List<Long>) -> Unit,
) {
    // "custom" is the one name that selects the caller's own list. Any other name is resolved
    // through paletteColors, so customColors is ignored unless the name is exactly "custom".
    val colors = if (paletteName != "custom") paletteColors(paletteName) else customColors
    // The whole summary card is the toggle target, and clip comes before clickable so the ripple
    // stays inside the 14dp rounded shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .roundedClip(14.dp)
            .clickable { expanded.value = !expanded.value },
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.42f),
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One 16dp dot is drawn per entry, so seven colors draw seven dots; an empty list
            // draws none and leaves only the arrow.
            colors.forEach { color ->
                Box(Modifier.size(16.dp).clip(CircleShape).background(Color(color)))
            }
            // The weighted spacer takes the leftover width and pushes the arrow icon to the far
            // end of the row.
            Spacer(Modifier.weight(1f))
            Icon(
                imageVector = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
            )
        }
    }

    // Expanded rows are emitted into the enclosing ColumnScope rather than into the Surface, so
    // they appear below the card instead of inside it.
    if (expanded.value) {
        Spacer(Modifier.height(8.dp))
        // Weekdays and colors are matched by position: weekday 0 uses colors[0], weekday 1 uses
        // colors[1], and so on.
        weekdays.forEachIndexed { index, weekday ->
            // Falls back to the "soft" palette when the current list is shorter than the week
            val selectedColor = colors.getOrElse(index) { paletteColors("soft")[index] }
            Column(Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
                Text(
                    text = "\u661f\u671f$weekday",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(4.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(9.dp)) {
                    swatches.forEach { color ->
                        val selected = selectedColor == color
                        Box(
                            Modifier
                                .size(29.dp)
                                .clip(CircleShape)
                                .background(Color(color))
                                .border(
                                    width = if (selected) 3.dp else 1.dp,
                                    color = if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.outline.copy(alpha = 0.22f)
                                    },
                                    shape = CircleShape,
                                )
                                .clickable {
                                    // A fresh copy is built so the caller's list is never modified
                                    // in place. For example, with index 2 and a tapped color c,
                                    // [a, b, x, d] becomes [a, b, c, d].
                                    val updated = colors.toMutableList()
                                    // If colors has no entry at this index, the copy is first
                                    // filled out with the "soft" colors shown for those days.
                                    while (updated.size <= index) updated.add(paletteColors("soft")[updated.size])
                                    updated[index] = color
                                    // The palette name is reported before the colors. Once the
                                    // caller applies both, the next composition takes the "custom"
                                    // branch and shows the edited list.
                                    onPaletteChange("custom")
                                    onColorsChange(updated)
                                }
                        )
                    }
                }
            }
        }
    }
}

/**
 * All six state holders come from the caller, so edits made here show up wherever those same
 * states are read. This composable has no separate save step.
 */
@Composable
fun ColumnScope.ProfileEditCardContent(
    onPickAvatar: () -> Unit,
    avatarUri: MutableState<String?>,
    avatarText: MutableState<String>,
    nameField: MutableState<String>,
    schoolField: MutableState<String>,
    subjectField: MutableState<String>,
    bioField: MutableState<String>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Tapping the 96dp avatar and tapping the first button below both call onPickAvatar,
        // giving two routes to the same action.
        TeacherAvatar(
            avatarUri.value,
            avatarText.value,
            Modifier.size(96.dp).clickable { onPickAvatar() },
        )
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = "\u6559\u5e08\u5934\u50cf", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton(
                    onClick = onPickAvatar,
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                ) { Text("从相册选择", maxLines = 1) }
                // Moves the avatar icon on to the next one and clears the photo URI, so the
                // icon shows again.
                TextButton(
                    onClick = StateResetActions(avatarText, avatarUri, 16),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                ) { Text("使用随机图标", maxLines = 1) }
            }
        }
    }

    // The fixed 20dp box gives a set gap between the avatar row and the fields, with the divider
    // placed 4dp down from the box's top.
    Box(Modifier.fillMaxWidth().height(20.dp), contentAlignment = Alignment.TopCenter) {
        AppDivider(Modifier.padding(top = 4.dp))
    }

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Name, school and subject are single-line fields. The last field, the bio, leaves out
        // singleLine so its text can wrap over several lines.
        OutlinedTextField(
            value = nameField.value,
            onValueChange = { text -> nameField.value = text },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("姓名") },
            singleLine = true,
        )
        OutlinedTextField(
            value = schoolField.value,
            onValueChange = { text -> schoolField.value = text },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("学校") },
            singleLine = true,
        )
        OutlinedTextField(
            value = subjectField.value,
            onValueChange = { text -> subjectField.value = text },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("学科") },
            singleLine = true,
        )
        OutlinedTextField(
            value = bioField.value,
            onValueChange = { text -> bioField.value = text },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("我想说") },
        )
    }
}
