/*
 * Gives each thread its own SimpleDateFormat, since that class is not thread-safe; the pattern
 * prints month and day without leading zeros, then 24-hour time.
 */
package cloud.renrira.classcheck.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClassCheckRepositoryKt {
    static final ThreadLocal<SimpleDateFormat> recordDateFormatter = new ThreadLocal<SimpleDateFormat>() {
        @Override // java.lang.ThreadLocal
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
        }
    };
}
