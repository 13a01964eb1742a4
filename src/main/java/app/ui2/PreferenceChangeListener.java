/*
 * Keeps a Compose state in step with one SharedPreferences key. Kind 0 follows
 * archiveRetentionNeedsConfirmation as a Boolean defaulting to false; any other kind follows
 * archiveAfterMonths as an int defaulting to 1. Changes to other keys are ignored.
 */
package app.ui2;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;

    public final MutableState state;

    public PreferenceChangeListener(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (this.kind) {
            case 0:
                // A null key is skipped; the hash test is only a quick pre-check, and equals
                // decides.
                if (key != null && key.hashCode() == -2006034858 && key.equals("archiveRetentionNeedsConfirmation")) {
                    Boolean needsConfirmation = prefs.getBoolean(key, false);
                    this.state.setValue(needsConfirmation);
                }
                break;
            default:
                if (key != null && key.hashCode() == 659776717 && key.equals("archiveAfterMonths")) {
                    Integer months = prefs.getInt(key, 1);
                    this.state.setValue(months);
                }
                break;
        }
    }
}
