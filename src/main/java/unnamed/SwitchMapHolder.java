/*
 * Builds three lookup tables that turn a GyroscopeConfig, AccelerometerConfig or
 * MagnetometerConfig constant into a small case number, indexed by the constant's ordinal. The
 * tables are filled once in the static initializer and read through the public static fields.
 * Gyroscope constants map to 1 through 6 and the other two enums map to 1 through 7; any constant
 * not listed keeps 0.
 */
package unnamed;

// Maps enum ordinals to switch case indexes; constants missing at runtime are skipped.
public abstract class SwitchMapHolder {
    /**
     * Indexed by GyroscopeConfig ordinal. A 0 entry marks a constant with no case, since case
     * numbers start at 1.
     */
    public static final int[] $SwitchMap$unnamed$GyroscopeConfig;
    public static final int[] $SwitchMap$unnamed$AccelerometerConfig;
    public static final int[] $SwitchMap$unnamed$MagnetometerConfig;

    static {
        // Sizing from values().length keeps every ordinal in bounds, even if constants are added
        // or reordered.
        int[] gyroscope = new int[GyroscopeConfig.values().length];
        // Each store sits in its own try, so one missing constant leaves only its slot at 0 while
        // the rest are still filled. If ENABLE has ordinal 0, gyroscope[0] becomes 1.
        try {
            gyroscope[GyroscopeConfig.ENABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gyroscope[GyroscopeConfig.CTRL7_G_HM_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            gyroscope[GyroscopeConfig.CTRL7_G_HP_EN_G.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            gyroscope[GyroscopeConfig.CTRL7_G_HPM_G.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            gyroscope[GyroscopeConfig.CTRL4_C_LPF1_SEL_G.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            gyroscope[GyroscopeConfig.CTRL6_C_FTYPE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GyroscopeConfig = gyroscope;
        // Same scheme for the accelerometer: seven constants, numbered 1 to 7 in listed order.
        int[] accelerometer = new int[AccelerometerConfig.values().length];
        try {
            accelerometer[AccelerometerConfig.ENABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accelerometer[AccelerometerConfig.CTRL6_C_HM_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            accelerometer[AccelerometerConfig.CTRL1_XL_LPF1_BW_SEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            accelerometer[AccelerometerConfig.CTRL8_XL_LPF2_XL_EN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            accelerometer[AccelerometerConfig.CTRL8_XL_INPUT_COMPOSITE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            accelerometer[AccelerometerConfig.CTRL8_XL_HP_SLOPE_XL_EN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            accelerometer[AccelerometerConfig.CTRL8_XL_HPCF_XL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AccelerometerConfig = accelerometer;
        // Magnetometer table, also numbered 1 to 7; it is assigned to its field only after every
        // slot is set.
        int[] magnetometer = new int[MagnetometerConfig.values().length];
        try {
            magnetometer[MagnetometerConfig.ENABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            magnetometer[MagnetometerConfig.CTRL9_XL_SOFT_EN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            magnetometer[MagnetometerConfig.MASTER_CONFIG_IRON_EN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            magnetometer[MagnetometerConfig.LIS2MDL_CFG_REG_A_LP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            magnetometer[MagnetometerConfig.LIS2MDL_CFG_REG_A_COMP_TEMP_EN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            magnetometer[MagnetometerConfig.LIS2MDL_CFG_REG_B_OFF_CANC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            magnetometer[MagnetometerConfig.LIS2MDL_CFG_REG_B_LPF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MagnetometerConfig = magnetometer;
    }
}
