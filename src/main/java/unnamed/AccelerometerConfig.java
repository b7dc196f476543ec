/*
 * Names seven accelerometer settings as constants; copyValues gives each caller an array of its
 * own.
 */
package unnamed;

import app.ralbedor.EnumEntriesHelper;

import kotlin.enums.EnumEntries;

public enum AccelerometerConfig {
    ENABLE,
    CTRL6_C_HM_MODE,
    CTRL1_XL_LPF1_BW_SEL,
    CTRL8_XL_LPF2_XL_EN,
    CTRL8_XL_INPUT_COMPOSITE,
    CTRL8_XL_HP_SLOPE_XL_EN,
    CTRL8_XL_HPCF_XL;

    private static final EnumEntries entries = EnumEntriesHelper.entriesOf(values());

    private AccelerometerConfig() {
    }

    public static AccelerometerConfig[] copyValues() {
        // Writes to the returned clone do not reach any other caller's array.
        return (AccelerometerConfig[]) values().clone();
    }
}
