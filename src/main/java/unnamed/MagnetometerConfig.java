/*
 * Names seven magnetometer settings as constants in a fixed order; copyValues returns a cloned
 * array that a caller may change without affecting other callers.
 */
package unnamed;

public enum MagnetometerConfig {
    ENABLE,
    CTRL9_XL_SOFT_EN,
    MASTER_CONFIG_IRON_EN,
    LIS2MDL_CFG_REG_A_LP,
    LIS2MDL_CFG_REG_A_COMP_TEMP_EN,
    LIS2MDL_CFG_REG_B_OFF_CANC,
    LIS2MDL_CFG_REG_B_LPF;

    private static final kotlin.enums.EnumEntries entries = app.ralbedor.EnumEntriesHelper.entriesOf(values());

    MagnetometerConfig() {
    }

    public static MagnetometerConfig[] copyValues() {
        return (MagnetometerConfig[]) values().clone();
    }
}
