/*
 * Two-value mode, Automatic or Manual, with an entries list built by EnumEntriesHelper from
 * values().
 */
package unnamed;

import app.ralbedor.EnumEntriesHelper;

import kotlin.enums.EnumEntries;

public enum AutoManualMode {
    Automatic,
    Manual;

    private static final EnumEntries $ENTRIES = EnumEntriesHelper.entriesOf(values());
}
