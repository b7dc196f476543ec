package unnamed;

public enum CloudRegion {
    US1,
    US3,
    US5,
    EU1,
    AP1;

    private static final kotlin.enums.EnumEntries entries = app.ralbedor.EnumEntriesHelper.entriesOf(values());

    /**
     * Returns a separate array copy, which callers may modify freely.
     */
    public static CloudRegion[] copyValues() {
        return (CloudRegion[]) values().clone();
    }

    /** The constants, as the switch maps size their tables by them. */
    public static CloudRegion[] allValues() {
        return values();
    }
}
