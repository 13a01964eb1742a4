package app.ui2;

import cloud.renrira.classcheck.data.CheckRecordEntity;

/**
 * Passes the record's ID to the callback.
 */
public final class RecordIdCallback implements m2.a_2 {

    public final int kind;
    public final m2.c_2 callback;
    public final CheckRecordEntity record;

    /**
     * @param callback  the callback to invoke with the record ID
     * @param record    the CheckRecordEntity whose ID is passed
     * @param kind      selects the body; both bodies do the same
     */
    public RecordIdCallback(m2.c_2 callback, CheckRecordEntity record, int kind) {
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
                return y1.w.a;
            }
            default: {
                String id = record.getId();
                callback.invoke(id);
                return y1.w.a;
            }
        }
    }
}
