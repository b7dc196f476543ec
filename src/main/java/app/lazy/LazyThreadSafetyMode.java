/*
 * Lists the three lazy initialization modes and builds their entries list once, at class load,
 * through EnumEntriesHelper.
 */
package app.lazy;

import app.ralbedor.EnumEntriesHelper;

import kotlin.enums.EnumEntries;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
    private static final EnumEntries entries;

    static {
        entries = EnumEntriesHelper.enumEntries(values());
    }
}
