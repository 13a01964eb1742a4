/*
 * Single-argument function over a captured list: it converts its argument to an int index, reads
 * that element and returns null. Every kind, cases 0 through 8 and the default, runs the same
 * steps, so the kind changes nothing about the result.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListAccessor implements Function1<Object, Object> {
    public final /* synthetic */ int kind;
    public final /* synthetic */ List items;

    public /* synthetic */ IndexedListAccessor(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Any Number is accepted and truncated by intValue, so 2.9 reads index 2. A
                // non-Number argument throws ClassCastException, and an index outside 0 to size-1
                // makes List.get throw IndexOutOfBoundsException.
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                // The element read is discarded, and callers receive null whatever the list holds.
                return null;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.items.get(intValue2);
                return null;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.items.get(intValue3);
                return null;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this.items.get(intValue4);
                return null;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                this.items.get(intValue5);
                return null;
            case 5:
                int intValue6 = ((Number) obj).intValue();
                this.items.get(intValue6);
                return null;
            case 6:
                int intValue7 = ((Number) obj).intValue();
                this.items.get(intValue7);
                return null;
            case 7:
                int intValue8 = ((Number) obj).intValue();
                this.items.get(intValue8);
                return null;
            case 8:
                int intValue9 = ((Number) obj).intValue();
                this.items.get(intValue9);
                return null;
            default:
                int intValue10 = ((Number) obj).intValue();
                this.items.get(intValue10);
                return null;
        }
    }
}
