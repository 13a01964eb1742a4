package cloud.renrira.classcheck.data;

public enum ExchangeResult {
    Success,
    RewardUnavailable,
    InsufficientBalance,
    OutOfStock,
    InvalidTarget,
    QuoteChanged;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final f2.a_2 entries = a.a_2.I(values());

    public static f2.a_2 getEntries() {
        return entries;
    }
}
