package app.ui2;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts the file launcher; {@link #kind} picks the input that is passed to it.
 */
public final class ExportFileLauncher implements Function0<Unit> {

    public final int kind;
    public final ManagedActivityResultLauncher exporter;

    /**
     * @param exporter  the launcher to start
     * @param kind      selects the launch input
     */
    public ExportFileLauncher(ManagedActivityResultLauncher exporter, int kind) {
        this.kind = kind;
        this.exporter = exporter;
    }

    @Override
    public Unit invoke() {
        // Kinds 0, 1 and 4, and any value above 3, all pass the same input.
        switch (kind) {
            case 0: {
                exporter.launch(imageRequest());
                return Unit.INSTANCE;
            }
            case 1: {
                exporter.launch(imageRequest());
                return Unit.INSTANCE;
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
                exporter.launch(filename);
                return Unit.INSTANCE;
            }
            case 3: {
                // MIME types accepted when opening a backup
                String[] types = {"application/json", "text/plain", "*/*"};
                exporter.launch(types);
                return Unit.INSTANCE;
            }
            case 4: {
                exporter.launch(imageRequest());
                return Unit.INSTANCE;
            }
            default:
                exporter.launch(imageRequest());
                return Unit.INSTANCE;
        }
    }

    // Image-only photo picker request, used by the avatar pickers.
    private static PickVisualMediaRequest imageRequest() {
        return new PickVisualMediaRequest.Builder()
            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
            .build();
    }
}
