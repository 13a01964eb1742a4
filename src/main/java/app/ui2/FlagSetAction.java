/*
 * Writes one preset value into a single MutableState when invoked, chosen by kind from 29 explicit
 * cases plus a default. Depending on kind it stores TRUE, FALSE or null, flips the current
 * Boolean, or stores a fixed multi-line text. One case instead hands the state to
 * ClassManagementScreen.writeFlagState with false. The same field can therefore hold a Boolean,
 * null or a String, so each caller must pair a kind with a state of matching type.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements Function0<Unit> so Kotlin UI code can use an instance directly as a no-argument
 * callback.
 */
public final class FlagSetAction implements Function0<Unit> {
    /**
     * Values 0 to 28 have their own cases; any other value, including a negative one, falls to the
     * default, which stores null.
     */
    public final int kind;
    /**
     * Writes go to the caller's own state object, so the caller sees each change on its next read.
     */
    public final MutableState flagState;

    public FlagSetAction(int kind, MutableState flagState) {
        this.kind = kind;
        this.flagState = flagState;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 1:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 2:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 4:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 5:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 6:
                {
                    // Reads and then writes the same state. The cast unboxes, so the state must
                    // already hold a non-null Boolean or this throws NullPointerException; TRUE
                    // becomes FALSE and FALSE becomes TRUE.
                    MutableState flagState = this.flagState;
                    flagState.setValue(!(Boolean) flagState.getValue());
                    break;
                }
            case 7:
                this.flagState.setValue(null);
                break;
            case 8:
                this.flagState.setValue(null);
                break;
            case 9:
                this.flagState.setValue(null);
                break;
            case 10:
                this.flagState.setValue(null);
                break;
            case 11:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 12:
                this.flagState.setValue(null);
                break;
            case 13:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 14:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 15:
                // Stores a fixed five-line text, so this state holds a String rather than a
                // Boolean; case 18 stores the identical text.
                this.flagState.setValue("1 张三 男 13800138000 13900139000 13700137000\n2 李娜 女 13800138001 13900139001\n3 王强 男 13800138002 13900139002 13700137002\n4 赵敏 女 13800138003\n5 刘洋 男 13800138004 13900139004");
                break;
            case 16:
                this.flagState.setValue(null);
                break;
            case 17:
                // The only case that does not call setValue itself; what is stored for false is
                // decided inside writeFlagState.
                ClassManagementScreen.writeFlagState(this.flagState, false);
                break;
            case 18:
                this.flagState.setValue("1 张三 男 13800138000 13900139000 13700137000\n2 李娜 女 13800138001 13900139001\n3 王强 男 13800138002 13900139002 13700137002\n4 赵敏 女 13800138003\n5 刘洋 男 13800138004 13900139004");
                break;
            case 19:
                this.flagState.setValue(null);
                break;
            case 20:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 21:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 22:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 23:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 24:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 25:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 26:
                {
                    // Same toggle as case 6, with the same requirement that the current value is a
                    // non-null Boolean.
                    MutableState flagState = this.flagState;
                    flagState.setValue(!(Boolean) flagState.getValue());
                    break;
                }
            case 27:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 28:
                this.flagState.setValue(null);
                break;
            default:
                // Kinds 7 to 10, 12, 16, 19 and 28 store null in the same way as this default.
                this.flagState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
