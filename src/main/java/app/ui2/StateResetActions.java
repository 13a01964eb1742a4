/*
 * Small click and dismiss handlers, each writing to two Compose states, flagState and targetState,
 * with kind choosing the handler. Some flip a flag and empty the target. Some clear the target
 * only while a guard flag is off. The rest write fixed values such as null, false, a key string or
 * a message string. Helpers in ClassManagementScreen and RewardModuleScreenKt read the flag for
 * the toggling and guarded cases.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * Small actions that update two states; {@link #kind} selects the update.
 */
public final class StateResetActions implements Function0<Unit> {

    /**
     * Kinds 0 to 23 each have a branch; any other value runs the default.
     */
    public final int kind;
    /**
     * Despite its name it holds a Boolean, a String key or a message, depending on kind.
     */
    public final MutableState flagState;
    public final MutableState targetState;

    public StateResetActions(MutableState flagState, MutableState targetState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.targetState = targetState;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0: {
                MutableState s0 = this.flagState;
                // The flag is flipped from the value readCheckedFlag returns, and the target is
                // replaced with an empty set, so it holds no elements after either direction of
                // the toggle.
                boolean c = ClassManagementScreen.readCheckedFlag(s0);
                s0.setValue(Boolean.valueOf(!c));
                targetState.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState s0 = this.flagState;
                boolean c = ClassManagementScreen.readToggleFlag(s0);
                s0.setValue(Boolean.valueOf(!c));
                targetState.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            }
            case 2: {
                // Unboxes the flag directly, so it must hold a non-null Boolean; while it is true
                // the target keeps its value. Kind 11 does the same.
                if (!(Boolean) flagState.getValue()) {
                    targetState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                flagState.setValue(null);
                // flagState is cleared before true is written into targetState through
                // writeFlagState.
                ClassManagementScreen.writeFlagState(targetState, true);
                return Unit.INSTANCE;
            }
            case 4: {
                flagState.setValue(null);
                // Kinds 4 and 5 differ only in this string, which readers of targetState must
                // match exactly.
                targetState.setValue("archive");
                return Unit.INSTANCE;
            }
            case 5: {
                flagState.setValue(null);
                targetState.setValue("delete");
                return Unit.INSTANCE;
            }
            case 6: {
                // The target is cleared only when readSelectedFlag returns false; kinds 8 and 9
                // repeat this check.
                if (!ClassManagementScreen.readSelectedFlag(flagState)) {
                    targetState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                flagState.setValue(Boolean.FALSE);
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            case 8: {
                if (!ClassManagementScreen.readSelectedFlag(flagState)) {
                    targetState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                if (!ClassManagementScreen.readSelectedFlag(flagState)) {
                    targetState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // The same guard, read through readPendingFlag.
                if (!ClassManagementScreen.readPendingFlag(flagState)) {
                    targetState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                if (!(Boolean) flagState.getValue()) {
                    targetState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // A direct unbox as in kind 2, but the target is cleared to null instead of set to
                // false; kind 19 matches.
                if (!(Boolean) flagState.getValue()) {
                    targetState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                MutableState s0 = this.flagState;
                // Kinds 7, 13, 14, 15 and 23 all write false and then null.
                s0.setValue(Boolean.FALSE);
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            case 14: {
                MutableState s0 = this.flagState;
                s0.setValue(Boolean.FALSE);
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            case 15: {
                MutableState s0 = this.flagState;
                s0.setValue(Boolean.FALSE);
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            case 16: {
                // Advance to the next key, wrapping around at the end of the list
                List candidates = CollectionsKt.listOf("account", "school", "star", "info");
                MutableState cs = this.flagState;
                String currKey = (String) cs.getValue();
                int idx = candidates.indexOf(currKey);
                int nextIdx = (idx + 1) % candidates.size();
                cs.setValue((String) candidates.get(nextIdx));
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            case 17: {
                MutableState s0 = this.flagState;
                // Writes the empty string rather than null into flagState.
                s0.setValue("");
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            case 18: {
                MutableState s0 = this.flagState;
                s0.setValue(null);
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            case 19: {
                if (!(Boolean) flagState.getValue()) {
                    targetState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                MutableState s = this.flagState;
                // The flag becomes the opposite of what isSearchActive reads, and the target gets
                // a new empty ArrayList on each call; kind 21 is identical.
                boolean active = RewardModuleScreenKt.isSearchActive(s);
                s.setValue(Boolean.valueOf(!active));
                List listVal = new ArrayList();
                targetState.setValue(listVal);
                return Unit.INSTANCE;
            }
            case 21: {
                MutableState s = this.flagState;
                boolean active = RewardModuleScreenKt.isSearchActive(s);
                s.setValue(Boolean.valueOf(!active));
                List listVal = new ArrayList();
                targetState.setValue(listVal);
                return Unit.INSTANCE;
            }
            case 22: {
                // Guarded through RewardModuleScreenKt.readFlag rather than the
                // ClassManagementScreen helpers.
                if (!RewardModuleScreenKt.readFlag(flagState)) {
                    targetState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                this.flagState.setValue(Boolean.FALSE);
                targetState.setValue(null);
                return Unit.INSTANCE;
            }
            default:
                // Reached by any kind outside 0 to 23; it writes the fixed message string and
                // clears the target.
                this.flagState.setValue("\u5151\u5956\u6210\u529f");
                targetState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
