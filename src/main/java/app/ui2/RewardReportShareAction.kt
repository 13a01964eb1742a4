/*
 * Renders a reward report as a PNG, saves it to the app cache and opens a share chooser for it.
 * The bitmap is 1080 px wide with fixed regions: a title, a totals card, a trend chart and then
 * either a footer or a list of up to 30 students. One Paint is reused for every drawing call, and
 * each call changes its color and style, so calls that need stroke or fill must set it again. The
 * image goes through FileProvider, so the provider must be declared with the packageName plus
 * ".fileprovider" authority.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.content.FileProvider
import java.io.File

/**
 * A function object: each invoke draws, saves and shares a fresh image.
 */
class RewardReportShareAction(private val context: Context, private val reportData: RewardReport, private val trendPoints: List<RewardTrendPoint>, private val title: String, private val showPerformance: Boolean) : () -> Unit {

  override fun invoke() {
    val rows = reportData.rows
    // Same limit as the take(30) in the student list, so the height fits the rows actually drawn.
    val topRows = if (rows.size > 30) 30 else rows.size
    // The student list (only without the performance view) grows the image, capped at 3600 px.
    val minHeight = if (showPerformance) 820 else (820 + topRows * 88).coerceAtMost(3600)
    val bitmap = Bitmap.createBitmap(1080, minHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Colors throughout are packed ARGB ints.
    canvas.drawColor(-788490)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      typeface = Typeface.DEFAULT
    }

    drawText(paint = paint, canvas = canvas, text = title, x = 56f, y = 76f, sizeDp = 44f, color = -15195346, bold = true)
    drawText(paint = paint, canvas = canvas, text = reportData.period.title, x = 56f, y = 120f, sizeDp = 27f, color = -9932163, bold = false)
    paint.color = -260
    // Totals card background; the fill style was left in place by the preceding drawText.
    canvas.drawRoundRect(RectF(56f, 156f, 1024f, 350f), 28f, 28f, paint)
    drawText(paint = paint, canvas = canvas, text = if (showPerformance) "本周期表现" else "本周期奖励", x = 88f, y = 204f, sizeDp = 25f, color = -15195346, bold = true)
    // Thin divider drawn as a 2 px tall filled rectangle.
    paint.color = -1840921
    canvas.drawRect(88f, 226f, 992f, 228f, paint)
    drawText(paint = paint, canvas = canvas, text = "★", x = 112f, y = 286f, sizeDp = 32f, color = -680437, bold = true)
    // Totals are sums across all rows, not only the 30 that are listed.
    drawText(paint = paint, canvas = canvas, text = rows.sumOf { it.earnedStars }.toString(), x = 164f, y = 286f, sizeDp = 44f, color = -15195346, bold = true)
    drawText(paint = paint, canvas = canvas, text = "获得星星", x = 164f, y = 321f, sizeDp = 20f, color = -9932163, bold = false)
    drawText(paint = paint, canvas = canvas, text = "◆", x = 566f, y = 286f, sizeDp = 32f, color = -1556881, bold = true)
    drawText(paint = paint, canvas = canvas, text = rows.sumOf { it.earnedDiamonds }.toString(), x = 618f, y = 286f, sizeDp = 44f, color = -15195346, bold = true)
    drawText(paint = paint, canvas = canvas, text = "获得钻石", x = 618f, y = 321f, sizeDp = 20f, color = -9932163, bold = false)
    drawText(paint = paint, canvas = canvas, text = "兑换 ${rows.sumOf { it.redeemedStars }} 星星 · ${rows.sumOf { it.redeemedDiamonds }} 钻石", x = 88f, y = 336f, sizeDp = 19f, color = -9932163, bold = false)
    // Chart card, with the color set inside the argument before the draw happens.
    canvas.drawRoundRect(RectF(56f, 382f, 1024f, 742f), 28f, 28f, paint.apply {
      color = -260
    })
    drawText(paint = paint, canvas = canvas, text = if (showPerformance) "奖励趋势" else "获得统计", x = 88f, y = 430f, sizeDp = 25f, color = -15195346, bold = true)
    drawText(paint = paint, canvas = canvas, text = "★ 星星", x = 780f, y = 430f, sizeDp = 20f, color = -680437, bold = true)
    drawText(paint = paint, canvas = canvas, text = "◆ 钻石", x = 892f, y = 430f, sizeDp = 20f, color = -1556881, bold = true)
    val plot = trendPoints
    // Largest star or diamond value among the points, at least 1, so the divisions below never
    // divide by zero; an empty plot also gives 1.
    val max = plot.maxOfOrNull { maxOf(it.earnedStars, it.earnedDiamonds) }?.coerceAtLeast(1) ?: 1
    canvas.apply {
      paint.apply {
        strokeWidth = 2f
        color = -2629666
        style = Paint.Style.STROKE
      }
    }
    // Grid lines at zero, half and full scale.
    listOf(0, max / 2, max).distinct().forEach {
      // Maps a value from y 674 (0) up to y 478 (max), in float; with max 7, the value 3 lands at
      // 674 - 588 / 7 = 590.
      val y = 674f - 196f * it / max
      canvas.drawLine(152f, y, 976f, y, paint)
      drawText(paint = paint, canvas = canvas, text = it.toString(), x = 112f, y = y + 7f, sizeDp = 18f, color = -9932163, bold = false)
      // drawText switched the paint to fill and the label color, so the grid color and stroke are
      // restored for the next line.
      paint.color = -2629666
      paint.style = Paint.Style.STROKE
    }
    // Vertical and horizontal axes, still drawn with the grid stroke.
    canvas.drawLine(152f, 478f, 152f, 674f, paint)
    canvas.drawLine(152f, 674f, 976f, 674f, paint)
    // Trend points are filled circles, drawn with whatever style is current.
    paint.style = Paint.Style.FILL
    if (plot.isEmpty()) {
      drawText(paint = paint, canvas = canvas, text = "本周期暂无趋势数据", x = 420f, y = 580f, sizeDp = 21f, color = -9932163, bold = false)
    } else {
      drawShareTrendLine(plot, paint, canvas, max, { it.earnedStars }, -680437)
      drawShareTrendLine(plot, paint, canvas, max, { it.earnedDiamonds }, -1556881)
      drawText(paint = paint, canvas = canvas, text = plot.first().label, x = 140f, y = 714f, sizeDp = 17f, color = -9932163, bold = false)
      // With a single point the first and last labels would show the same text, so the end label
      // is skipped.
      if (plot.size > 1) drawText(paint = paint, canvas = canvas, text = plot.last().label, x = 938f, y = 714f, sizeDp = 17f, color = -9932163, bold = false)
    }
    drawText(paint = paint, canvas = canvas, text = "数量（个）", x = 72f, y = 520f, sizeDp = 17f, color = -9932163, bold = false)
    drawText(paint = paint, canvas = canvas, text = "日期", x = 908f, y = 714f, sizeDp = 17f, color = -9932163, bold = false)

    // The performance variant ends with a footer; the other lists students, matching the height
    // chosen above.
    if (showPerformance) {
      drawText(paint = paint, canvas = canvas, text = "星鹿课签 · 奖励记录", x = 56f, y = 790f, sizeDp = 17f, color = -9932163, bold = false)
    } else {
      drawText(paint = paint, canvas = canvas, text = "学生明细 · ${rows.size} 人", x = 56f, y = 810f, sizeDp = 30f, color = -15195346, bold = true)
      rows.take(30).forEachIndexed { index, row ->
        val top = 838f + index * 88f
        drawText(paint = paint, canvas = canvas, text = "${row.number}号 ${row.name}", x = 88f, y = top + 30f, sizeDp = 25f, color = -15195346, bold = true)
        drawText(paint = paint, canvas = canvas, text = "获得 ${row.earnedStars} 星 · ${row.earnedDiamonds} 钻", x = 460f, y = top + 25f, sizeDp = 20f, color = -9932163, bold = false)
        drawText(paint = paint, canvas = canvas, text = "兑换 ${row.redeemedStars} 星 · ${row.redeemedDiamonds} 钻", x = 460f, y = top + 54f, sizeDp = 18f, color = -9932163, bold = false)
        canvas.drawRect(88f, top + 76f, 992f, top + 78f, paint.apply {
          color = -2235415
        })
      }
    }

    // mkdirs also succeeds when the folder already exists.
    val directory = File(context.cacheDir, "shared_reports").apply { mkdirs() }
    // The millisecond timestamp gives each share its own file; nothing here deletes older ones.
    val file = File(directory, "reward-report-${System.currentTimeMillis()}.png")
    file.outputStream().use { output ->
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
    }
    // getUriForFile throws IllegalArgumentException if no provider with this authority covers the
    // cache path.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
      type = "image/png"
      putExtra(Intent.EXTRA_STREAM, uri)
      // Lets the chosen app read the content URI without holding storage permission.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // If no activity can handle the chooser, the exception is swallowed and nothing is shown.
    try {
      context.startActivity(Intent.createChooser(shareIntent, "分享奖励统计"))
    } catch (_: ActivityNotFoundException) {
    }
  }
}

/**
 * Paint.textSize takes sizeDp as is, in pixels. The paint is left in fill style with this color
 * and typeface, so callers drawing strokes afterwards must reset it.
 */
private fun drawText(paint: Paint, canvas: Canvas, text: String, x: Float, y: Float, sizeDp: Float, color: Int, bold: Boolean) {
  paint.style = Paint.Style.FILL
  paint.color = color
  paint.textSize = sizeDp
  paint.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
  canvas.drawText(text, x, y, paint)
}

/**
 * Points spread evenly from x 152 to 976, a single point in the middle; values map from the
 * baseline at y 674 (0) up to y 478 (max).
 */
private fun drawShareTrendLine(points: List<RewardTrendPoint>, paint: Paint, canvas: Canvas, max: Int, valueOf: (RewardTrendPoint) -> Int, color: Int) {
  val path = Path()
  paint.color = color
  // Every point gets a dot and extends the path, so the dots and the line use the same
  // coordinates.
  points.forEachIndexed { index, point ->
    val x = if (points.size == 1) 564f else 152f + 824f * index / (points.size - 1)
    // Same mapping as the chart's grid lines, so values line up with the labelled scale.
    val y = 674f - 196f * valueOf(point) / max
    if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
    canvas.drawCircle(x, y, 7f, paint)
  }
  // The path is stroked after the dots, so the line is drawn over them.
  paint.style = Paint.Style.STROKE
  paint.strokeWidth = 5f
  canvas.drawPath(path, paint)
  // Restores fill, leaving the paint as the caller had it before the line.
  paint.style = Paint.Style.FILL
}
