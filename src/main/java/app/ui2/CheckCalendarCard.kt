/*
 * Draws one month as a calendar card inside a Column. It has a header with previous and next month
 * buttons and a title that opens a date picker, a Monday-first weekday row, a grid of day cells,
 * and a footer with the today and new-record buttons. Every navigation action only calls
 * onDateSelect with a millisecond timestamp, and the caller decides how monthMillis and
 * selectedMillis change in response. Each day cell gets its background from weekdayGradient, an
 * outline for today or the selection, and an orange dot when any record's createdAt falls inside
 * that day's dayRange.
 */
package app.ui2

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppIconButton
import cloud.renrira.classcheck.data.CheckRecordEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * 日历卡片：不依赖第三方日历库，直接用 Compose 按 7 列自绘。
 */
@Composable
fun ColumnScope.CheckCalendarCard(
  monthMillis: Long,
  records: List<CheckRecordEntity>,
  selectedMillis: Long,
  weekdayColors: List<Long>,
  monthTitleFormat: SimpleDateFormat,
  context: Context,
  showToday: Boolean,
  onDateSelect: (Long) -> Unit,
  onNewRecord: () -> Unit,
) {
  // Uses the default time zone and locale; monthMillis may be any instant in the month, and the
  // title, the grid size and the picker's starting date all come from this calendar.
  val calendar = Calendar.getInstance().apply { timeInMillis = monthMillis }
  val monthStart = (calendar.clone() as Calendar).apply {
    set(Calendar.DAY_OF_MONTH, 1)
  }
  // Worked example: a month starting on Sunday gives DAY_OF_WEEK 1, so (1 + 5) % 7 = 6 and day 1
  // lands in the last column; a Monday start gives (2 + 5) % 7 = 0.
  val firstDayOffset = run {
    val firstDay = Calendar.getInstance(TimeZone.getDefault()).apply {
      clear()
      set(monthStart.get(Calendar.YEAR), monthStart.get(Calendar.MONTH), 1, 12, 0, 0)
    }
    // Calendar.DAY_OF_WEEK 是周日=1，这里转成周一=0，便于显示周一到周日。
    (firstDay.get(Calendar.DAY_OF_WEEK) + 5) % 7
  }
  val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
  // Integer ceiling of the filled cells divided by 7. An offset of 6 with 31 days gives (6 + 31 +
  // 6) / 7 = 6 rows, and a 28-day month with offset 0 gives 34 / 7 = 4 rows.
  val rows = (firstDayOffset + daysInMonth + 6) / 7

  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Steps back one month from monthMillis, keeping its day and time. Calendar clamps the day, so
    // March 31 becomes the last day of February.
    AppIconButton(
      icon = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
      contentDescription = "上个月",
      onClick = {
        onDateSelect(Calendar.getInstance().apply {
          timeInMillis = monthMillis
          add(Calendar.MONTH, -1)
        }.timeInMillis)
      },
      modifier = Modifier.size(44.dp),
      tint = MaterialTheme.colorScheme.primary,
      containerColor = Color.Transparent,
    )
    // The title shows monthTitleFormat applied to monthMillis's instant. The picker opens on that
    // same day, using Calendar's zero-based month, which DatePickerDialog also expects.
    Text(
      text = monthTitleFormat.format(calendar.time),
      modifier = Modifier
        .clickable {
          // 点标题弹出日期选择框，直接跳到选中的日期
          DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
              val picked = (calendar.clone() as Calendar).apply { set(year, month, dayOfMonth) }
              // picked is a clone of calendar, so it keeps monthMillis's time of day; only the
              // year, month and day come from the picker.
              onDateSelect(picked.timeInMillis)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
          ).show()
        }
        .padding(horizontal = 8.dp, vertical = 12.dp),
      color = MaterialTheme.colorScheme.onSurface,
      fontSize = 18.sp,
      fontWeight = FontWeight.Black,
    )
    // Steps forward one month with the same clamping, so January 31 becomes February 28 or 29.
    AppIconButton(
      icon = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
      contentDescription = "下个月",
      onClick = {
        onDateSelect(Calendar.getInstance().apply {
          timeInMillis = monthMillis
          add(Calendar.MONTH, 1)
        }.timeInMillis)
      },
      modifier = Modifier.size(44.dp),
      tint = MaterialTheme.colorScheme.primary,
      containerColor = Color.Transparent,
    )
  }
  Spacer(Modifier.height(8.dp))

  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.Top,
  ) {
    // The labels run Monday to Sunday to match firstDayOffset's column order. weight(1f) gives all
    // seven equal widths, in line with the grid cells below.
    listOf("一", "二", "三", "四", "五", "六", "日").forEach { day ->
      Text(
        text = day,
        modifier = Modifier.weight(1f).padding(vertical = 5.dp, horizontal = 0.dp),
        color = appMutedText(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center,
      )
    }
  }

  Column(
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    repeat(rows) { row ->
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
      ) {
        repeat(7) { column ->
          val dayOfMonth = row * 7 + column - firstDayOffset + 1
          if (dayOfMonth in 1..daysInMonth) {
            // Pins the cell's instant to noon on that day, away from midnight. dayMillis then
            // falls well inside the day for isSameDay and dayRange, and it is what a tap passes to
            // onDateSelect.
            val dayCalendar = (calendar.clone() as Calendar).apply {
              set(Calendar.DAY_OF_MONTH, dayOfMonth)
              set(Calendar.HOUR_OF_DAY, 12)
              set(Calendar.MINUTE, 0)
              set(Calendar.SECOND, 0)
              set(Calendar.MILLISECOND, 0)
            }
            val dayMillis = dayCalendar.timeInMillis
            val selected = isSameDay(dayMillis, selectedMillis)
            val isToday = isSameDay(dayMillis, System.currentTimeMillis())
            // Dark mode is inferred from the theme background's luminance, not a system flag. The
            // two alpha pairs set how strongly weekdayGradient tints cells on dark and light
            // backgrounds.
            val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
            val baseAlpha = if (isDark) 0.2f else 0.16f
            val dynamicAlpha = if (isDark) 0.34f else 0.28f
            Box(
              modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .background(
                  brush = weekdayGradient(dayMillis, weekdayColors, isDark, baseAlpha, dynamicAlpha),
                  shape = RoundedCornerShape(12.dp),
                )
                .border(
                  width = when {
                    // isToday is checked before selected, so a selected today still gets the 2.dp
                    // full-primary border rather than the thinner translucent one.
                    isToday -> 2.dp
                    selected -> 1.dp
                    else -> 0.dp
                  },
                  color = when {
                    isToday -> MaterialTheme.colorScheme.primary
                    selected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.65f)
                    else -> Color.Transparent
                  },
                  shape = RoundedCornerShape(12.dp),
                )
                .clickable { onDateSelect(dayMillis) },
              contentAlignment = Alignment.Center,
            ) {
              Text(
                text = dayOfMonth.toString(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
              )
              // The whole records list is scanned once for every day cell. The dot appears if at
              // least one record falls in the day, whatever the count.
              val range = dayRange(dayMillis)
              // The range is half-open: a record whose createdAt equals range.end does not
              // count for this day.
              if (records.any { it.createdAt >= range.start && it.createdAt < range.end }) {
                Box(
                  modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 3.dp)
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(appBrandOrange()),
                )
              }
            }
          } else {
            // Blank cells before day 1 and after the last day take the same weight and height as
            // day cells, so each column stays aligned across rows.
            Spacer(modifier = Modifier.weight(1f).height(40.dp))
          }
        }
      }
    }
  }
  Spacer(Modifier.height(10.dp))
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The caller decides when the today shortcut appears. It sends the current instant, not a
    // noon-pinned one, to onDateSelect.
    if (showToday) {
      TextButton(
        onClick = { onDateSelect(System.currentTimeMillis()) },
      ) { Text("回到今天") }
    }
    // This weighted spacer pushes the new-record button to the right edge whether or not the today
    // button is shown.
    Spacer(Modifier.weight(1f))
    // onNewRecord is handed over unchanged. The 999.dp corner radius exceeds the button's height,
    // so the shape renders as a full pill.
    Button(
      onClick = onNewRecord,
      shape = RoundedCornerShape(999.dp),
      colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.10f),
        contentColor = MaterialTheme.colorScheme.primary,
      ),
      border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.25f)),
      contentPadding = PaddingValues(horizontal = 14.dp, vertical = 9.dp),
    ) {
      Icon(Icons.Rounded.Add, null, Modifier.size(17.dp))
      Spacer(Modifier.width(6.dp))
      Text("新建点记", fontWeight = FontWeight.Bold)
    }
  }
  // The legend explains the orange dot drawn in day cells and points archived records to the
  // separate records page.
  Text(
    text = "圆点表示有点记 · 归档记录请到“记录”页查看",
    color = appMutedText(),
    fontSize = 12.sp,
  )
}
