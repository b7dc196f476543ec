/*
 * Builds a table from each LoggerTimestampFormat ordinal to a case number from 1 to 5, sized by
 * the enum's current values. Each entry is set in its own try, so a constant missing at run time
 * is skipped. Its slot and the slot of any unlisted constant stay at 0.
 */
package unnamed;

public abstract class TimestampFormatSwitchMap {
    public static final int[] $SwitchMap$unnamed$LoggerTimestampFormat;

    static {
        int[] map = new int[LoggerTimestampFormat.values().length];
        try {
            map[LoggerTimestampFormat.ISO_8601.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoggerTimestampFormat.RFC_3339.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoggerTimestampFormat.READABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoggerTimestampFormat.READABLE_OFFSET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoggerTimestampFormat.NAIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LoggerTimestampFormat = map;
    }
}
