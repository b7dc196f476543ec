/*
 * Builds two lookup tables, each indexed by an enum constant's ordinal and holding a 1-based case
 * number: 1 to 5 for CloudRegion and 1 to 3 for ConfigField.
 */
package unnamed;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$CloudRegion;
    public static final int[] $SwitchMap$unnamed$ConfigField;

    static {
        // Constants missing at runtime are skipped.
        int[] regionCases = new int[CloudRegion.allValues().length];
        try {
            regionCases[CloudRegion.US1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            regionCases[CloudRegion.US3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            regionCases[CloudRegion.US5.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            regionCases[CloudRegion.EU1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            regionCases[CloudRegion.AP1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Slots not set above keep the default 0; for example, if EU1 had ordinal 3, slot 3 would
        // hold 4.
        $SwitchMap$unnamed$CloudRegion = regionCases;
        // Sized from the enum's current constants, so any ConfigField constant besides the three
        // below reads 0, which matches none of the case numbers.
        int[] fieldCases = new int[ConfigField.allValues().length];
        try {
            fieldCases[ConfigField.Environment.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldCases[ConfigField.Region.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldCases[ConfigField.Product.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ConfigField = fieldCases;
    }
}
