package app.ui2;

import cloud.renrira.classcheck.data.CheckRecordEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the record's ID to the callback.
 */
public final class RecordIdCallback implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final CheckRecordEntity record;

    /**
     * @param callback  the callback to invoke with the record ID
     * @param record    the CheckRecordEntity whose ID is passed
     * @param kind      selects the body; both bodies do the same
     */
    public RecordIdCallback(Function1 callback, CheckRecordEntity record, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.record = record;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // The ID is read on each invoke rather than at construction, and record must be
                // non-null. Both branches are identical, so any kind gives the same result.
                String id = record.getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = record.getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
