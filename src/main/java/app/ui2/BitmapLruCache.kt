package app.ui2

import android.graphics.Bitmap
import android.util.LruCache

/**
 * maxSizeKb is a budget in kilobytes, the same unit sizeOf reports.
 */
class BitmapLruCache(maxSizeKb: Int) : LruCache<String, Bitmap>(maxSizeKb) {

  // Entries are measured in kilobytes, never less than one.
  override fun sizeOf(key: String, value: Bitmap): Int = (value.allocationByteCount / 1024).coerceAtLeast(1)
}
