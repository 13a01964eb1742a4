/*
 * Runs one of several fixed "open this destination" actions from a screen, chosen by $r8$classId.
 * Ids 0 to 5 each hand a fixed web address to MineScreenKt.openUrl with the stored Context. Any
 * other id opens a mail-compose screen addressed to a fixed feedback address. invoke always
 * returns Unit.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0<Unit> {
    public final Context $context;
    /**
     * Only selects the destination; the same Context is used for all of them.
     */
    public final int $r8$classId;

    public OpenLinkAction(Context context, int i) {
        this.$r8$classId = i;
        this.$context = context;
    }

    @Override
    public final Unit invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Each web case delegates to openUrl, so how a browser is found and what happens
                // when none exists is decided there, not here.
                MineScreenKt.openUrl(this.$context, "https://vendor.example/app/privacy");
                break;
            case 1:
                MineScreenKt.openUrl(this.$context, "https://vendor.example/app/terms");
                break;
            case 2:
                MineScreenKt.openUrl(this.$context, "https://vendor.example/app/data");
                break;
            case 3:
                MineScreenKt.openUrl(this.$context, "https://vendor.example/app/support");
                break;
            case 4:
                MineScreenKt.openUrl(this.$context, "https://v.douyin.com/EXAMPLE/");
                break;
            case 5:
                MineScreenKt.openUrl(this.$context, "https://www.xiaohongshu.com/user/profile/000000000000000000000000");
                break;
            default:
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@vendor.example"));
                try {
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // intent; catching it makes the tap a no-op instead of a crash.
                    this.$context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No mail app is installed; there is nothing to open.
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
