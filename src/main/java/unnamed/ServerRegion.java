package unnamed;

public enum ServerRegion {
    US1,
    US3,
    US5,
    EU1,
    AP1;

    private static final kotlin.enums.EnumEntries entries = app.ralbedor.EnumEntriesHelper.entriesOf(values());

    /**
     * Returns a separate array copy, which callers may modify freely.
     */
    public static ServerRegion[] copyValues() {
        return (ServerRegion[]) values().clone();
    }
}
