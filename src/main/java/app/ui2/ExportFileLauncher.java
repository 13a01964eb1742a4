package app.ui2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starts the file launcher; {@link #kind} picks the input that is passed to it.
 */
public final class ExportFileLauncher implements m2.a_2 {

    public final int kind;
    public final c.m exporter;

    /**
     * @param exporter  the launcher to start
     * @param kind      selects the launch input
     */
    public ExportFileLauncher(c.m exporter, int kind) {
        this.kind = kind;
        this.exporter = exporter;
    }

    @Override
    public Object invoke() {
        // Kinds 0, 1 and 4, and any value above 3, all pass the same input.
        switch (kind) {
            case 0: {
                exporter.m0(androidx.room.o0_2.d());
                return y1.w.a;
            }
            case 1: {
                exporter.m0(androidx.room.o0_2.d());
                return y1.w.a;
            }
            case 2: {
                // Suggested name of the backup file
                String filename =
                    "ClassCheck-备份-"
                    + new SimpleDateFormat("yyyyMMdd-HHmm", Locale.getDefault())
                        .format(new Date())
                    + ".json";
                // The stamp has minute resolution, so two exports in the same minute get the same
                // suggested name.
                exporter.m0(filename);
                return y1.w.a;
            }
            case 3: {
                // MIME types accepted when opening a backup
                String[] types = {"application/json", "text/plain", "*/*"};
                exporter.m0(types);
                return y1.w.a;
            }
            case 4: {
                exporter.m0(androidx.room.o0_2.d());
                return y1.w.a;
            }
            default:
                exporter.m0(androidx.room.o0_2.d());
                return y1.w.a;
        }
    }
}
