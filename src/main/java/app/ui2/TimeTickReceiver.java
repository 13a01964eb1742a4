/*
 * Broadcast receiver that writes the current wall-clock time, in milliseconds, into a MutableState
 * on each broadcast it receives. Composables that read that state then recompose.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

public final class TimeTickReceiver extends BroadcastReceiver {
    public final MutableState timeState;

    public TimeTickReceiver(MutableState timeState) {
        this.timeState = timeState;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored, so any broadcast this receiver is registered for
        // updates the stored time.
        Long now = Long.valueOf(System.currentTimeMillis());
        this.timeState.setValue(now);
    }
}
