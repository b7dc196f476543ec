/*
 * Names six gyroscope settings as constants; copyValues hands back a cloned array, so a caller can
 * change it without affecting anyone else.
 */
package unnamed;

public enum GyroscopeConfig {
    ENABLE,
    CTRL7_G_HM_MODE,
    CTRL7_G_HP_EN_G,
    CTRL7_G_HPM_G,
    CTRL4_C_LPF1_SEL_G,
    CTRL6_C_FTYPE;

    private static final kotlin.enums.EnumEntries entries = app.ralbedor.EnumEntriesHelper.entriesOf(values());

    GyroscopeConfig() {
    }

    public static GyroscopeConfig[] copyValues() {
        return (GyroscopeConfig[]) values().clone();
    }
}
