/*
 * Six constants, Success first; getEntries returns a Kotlin EnumEntries list built once from
 * values(), so it keeps declaration order.
 */
package cloud.renrira.classcheck.data;

public enum ExchangeResult {
    Success,
    RewardUnavailable,
    InsufficientBalance,
    OutOfStock,
    InvalidTarget,
    QuoteChanged;

    private static final kotlin.enums.EnumEntries<ExchangeResult> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<ExchangeResult> getEntries() {
        return entries;
    }
}
