/*
 * Lays out a student card as a column: a header with number, name and a menu button, a flexible
 * area with one dot per completed record, a status row with a completion chip and an optional
 * pinyin label, then star and diamond counts. The menu's items are rebuilt on every composition
 * from the pin flag and primaryPhones. Chip widths, chip sizes and label fonts are derived from
 * the widths reported by two BoxWithConstraints. Choosing a menu item first reports the menu
 * closed through onMenuExpand(false), then runs the item's action with the stored context.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import android.content.Intent
import android.net.Uri
import cloud.renrira.classcheck.data.StudentSummary

/**
 * Draws one student's grid card. The caller owns the menu state, so this class only reads it, plus
 * reporting false through onMenuExpand when the menu closes. The menu offers following and the
 * parents' phone numbers.
 */
class StudentGridCardContent(
    val summary: StudentSummary,
    val density: Density,
    val nameFont: TextUnit,
    val onTogglePinned: () -> Unit,
    val pinyinFont: TextUnit,
    val badgeFont: TextUnit,
    val pinyin: String,
    val menuExpanded: Boolean,
    val onMenuExpand: (Boolean) -> Unit,
    val primaryPhones: List<Pair<String, String>>,
    val context: Context,
) {
    /**
     * FlowRow is an experimental layout API, so this opt-in is required to use it.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        val student = summary
        val label = pinyin
        val subtleColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
        // The first item toggles pinning, and its label follows isPinned. Each phone pair then
        // adds one dial item, so two phones give three items in all. ACTION_DIAL opens the dialer
        // with the number filled in but does not place the call. The pin action ignores the
        // Context argument it receives.
        val menuItems = listOf<Pair<String, (Context) -> Unit>>((if (summary.isPinned) "取消关注" else "关注") to { _ -> onTogglePinned() }) +
            primaryPhones.map { (who, phone) -> "拨打$who：$phone" to { ctx: Context -> ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) } }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Row(
                modifier = Modifier.height(28.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The line height is given as 18dp and converted through density. Because toSp
                // divides by the font scale, the line height keeps the same pixel size when the
                // system font scale changes.
                Text(
                    "${student.number}\u53f7 ${student.name}",
                    modifier = Modifier.weight(1f),
                    color = appMutedText(),
                    fontSize = nameFont,
                    fontWeight = FontWeight.Bold,
                    lineHeight = with(density) { 18.dp.toSp() },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The edit button only asks to open the menu. Whether the menu shows is decided
                // solely by the menuExpanded value the caller passes back.
                IconButton(
                    onClick = { onMenuExpand(true) },
                    modifier = Modifier.size(28.dp),
                ) {
                    Icon(
                        Icons.Rounded.Edit,
                        contentDescription = "查看并编辑",
                        modifier = Modifier.size(18.dp),
                    )
                }
            }
            // The weight makes the dot area take whatever height the header, status row and
            // metrics leave over.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // Clamping to 1 keeps the divisor nonzero and the spacing term non-negative when
                // completedCount is 0. In that case the loop below draws nothing, so the clamp
                // affects sizing only.
                val count = maxOf(1, student.completedCount)
                val spacingX = 8.dp
                val spacingY = 9.dp
                // The width is split evenly, clamped to at least 46dp, then capped at 68dp. With
                // maxWidth 200dp and 3 dots, (200 − 16) / 3 ≈ 61.3dp. With 1 dot, 200dp is capped
                // to 68dp. With 5 dots, (200 − 32) / 5 = 33.6dp rises to 46dp, and five such dots
                // plus spacing need 262dp, so the FlowRow wraps.
                val chipWidth = minOf(68.dp, ((maxWidth - spacingX * (count - 1)) / count).coerceAtLeast(46.dp))
                // maxItemsInEachRow equals the dot count, so every dot fits on one row unless the
                // 46dp minimum pushes the total past the available width.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    maxItemsInEachRow = count,
                    horizontalArrangement = Arrangement.spacedBy(spacingX),
                    verticalArrangement = Arrangement.spacedBy(spacingY),
                ) {
                    for (index in 0 until student.completedCount) {
                        MiniDot(modifier = Modifier.width(chipWidth))
                    }
                }
            }
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                // Cards narrower than 72dp switch to a 13dp chip, a 5dp-based font and 3dp
                // spacing. Wider cards use 15dp, 6dp and 4dp.
                val compact = maxWidth < 72.dp
                val statusChipSize = if (compact) 13.dp else 15.dp
                // The font is specified in dp and converted to sp, so the tiny labels keep their
                // size under font scaling and still fit inside the fixed chip.
                val labelFontSize = with(density) { if (compact) 5.dp.toSp() else 6.dp.toSp() }
                // fillMaxWidth comes first, and size stays inside the constraints it sets, so the
                // row keeps the full width while its height becomes 22dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(22.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(if (compact) 3.dp else 4.dp),
                ) {
                    // The app keeps no attendance state, so only the completion chip is shown: 完
                    // once nothing is missing.
                    Box(
                        modifier = Modifier.size(statusChipSize),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A missingCount of exactly 0 selects the filled primary style together
                        // with its matching border and text colour. Any other count selects the
                        // subtle background with a faint outline.
                        Box(
                            modifier = Modifier
                                .size(statusChipSize)
                                .background(if (student.missingCount == 0) MaterialTheme.colorScheme.primaryContainer else subtleColor)
                                .border(
                                    0.8.dp,
                                    if (student.missingCount == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.34f),
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // softWrap is off and the line height equals the font size, so the
                            // single character stays on one line, vertically centred in the small
                            // chip.
                            Text(
                                if (student.missingCount == 0) "完" else "未",
                                modifier = Modifier.align(Alignment.Center),
                                color = if (student.missingCount == 0) MaterialTheme.colorScheme.onPrimaryContainer else appMutedText(),
                                fontSize = labelFontSize,
                                fontWeight = FontWeight.Bold,
                                softWrap = false,
                                lineHeight = labelFontSize,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                    // A non-blank pinyin label stretches across the rest of the row. A blank one
                    // is replaced by a weighted Spacer, so the completion chip stays at the start
                    // of the row either way.
                    if (label.isNotBlank()) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(if (compact) 13.dp else 15.dp)
                                .background(MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.72f))
                                .border(0.8.dp, MaterialTheme.colorScheme.tertiary.copy(alpha = 0.34f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                label,
                                modifier = Modifier.align(Alignment.Center),
                                color = MaterialTheme.colorScheme.onTertiaryContainer,
                                fontSize = labelFontSize,
                                fontWeight = FontWeight.Bold,
                                softWrap = false,
                                lineHeight = labelFontSize,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The star shows excellentCount and the diamond shows flowerCount, each as plain
                // integer text.
                StudentGridMetric(
                    icon = Icons.Rounded.Star,
                    label = student.excellentCount.toString(),
                    color = appGold(),
                )
                StudentGridMetric(
                    icon = Icons.Rounded.Diamond,
                    label = student.flowerCount.toString(),
                    color = appFlower(),
                )
            }
        }
        // The menu sits after the column, anchored to this composable. Dismissing it only reports
        // false, and the caller must feed that back through menuExpanded for the menu to close.
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { onMenuExpand(false) },
        ) {
            // The menu is closed before the action runs, so a dial item that leaves for the dialer
            // does not leave the menu open on return.
            menuItems.forEach { (title, action) ->
                DropdownMenuItem(
                    text = { Text(title) },
                    onClick = {
                        onMenuExpand(false)
                        action(context)
                    },
                )
            }
        }
    }
}

/**
 * One completed-record dot of the card.
 */
@Composable
private fun MiniDot(modifier: Modifier) {
    // The 999dp corner radius turns the 6dp-tall box into a pill whatever width the caller gives
    // it. The colour is teal at 70% alpha.
    Box(modifier.height(6.dp).background(appTeal().copy(alpha = 0.7f), RoundedCornerShape(999.dp)))
}
