/*
 * Immutable value message holding a battery voltage, a level, a low-battery flag and a
 * first-measure flag, for a right and a left side. equals, hashCode and toString each cover all
 * eight fields in the same right-then-left order. A field added to one of them has to be added to
 * the other two, so that equal messages keep hashing alike.
 */
package unnamed;

import com.dalbevio.dfu.DfuUtils;

import util.LogStrings;

public final class BatteryLevelMessage extends Message2 {
    public final int rightBatteryVoltage;
    public final int rightBatteryLevel;
    public final boolean rightLowBattery;
    public final boolean rightFirstMeasure;
    public final int leftBatteryVoltage;
    public final int leftBatteryLevel;
    public final boolean leftLowBattery;
    public final boolean leftFirstMeasure;

    /**
     * Arguments come in declaration order, right side first, then left; swapping the two groups at
     * a call site still compiles but mixes up the sides.
     */
    public BatteryLevelMessage(int rightBatteryVoltage, int rightBatteryLevel, boolean rightLowBattery, boolean rightFirstMeasure, int leftBatteryVoltage, int leftBatteryLevel, boolean leftLowBattery, boolean leftFirstMeasure) {
        this.rightBatteryVoltage = rightBatteryVoltage;
        this.rightBatteryLevel = rightBatteryLevel;
        this.rightLowBattery = rightLowBattery;
        this.rightFirstMeasure = rightFirstMeasure;
        this.leftBatteryVoltage = leftBatteryVoltage;
        this.leftBatteryLevel = leftBatteryLevel;
        this.leftLowBattery = leftLowBattery;
        this.leftFirstMeasure = leftFirstMeasure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality asymmetric.
        if (!(obj instanceof BatteryLevelMessage)) {
            return false;
        }
        BatteryLevelMessage batteryLevelMessage = (BatteryLevelMessage) obj;
        return this.rightBatteryVoltage == batteryLevelMessage.rightBatteryVoltage &&
                this.rightBatteryLevel == batteryLevelMessage.rightBatteryLevel &&
                this.rightLowBattery == batteryLevelMessage.rightLowBattery &&
                this.rightFirstMeasure == batteryLevelMessage.rightFirstMeasure &&
                this.leftBatteryVoltage == batteryLevelMessage.leftBatteryVoltage &&
                this.leftBatteryLevel == batteryLevelMessage.leftBatteryLevel &&
                this.leftLowBattery == batteryLevelMessage.leftLowBattery &&
                this.leftFirstMeasure == batteryLevelMessage.leftFirstMeasure;
    }

    @Override
    public final int hashCode() {
        // Fields are folded from the inside out. rightBatteryVoltage's hash times 31 seeds the
        // chain, and each later field is mixed in with multiplier 31 in declaration order.
        // leftFirstMeasure's Boolean hash is added last: 1231 for true, 1237 for false.
        return Boolean.hashCode(this.leftFirstMeasure) + LogStrings.combineBooleanHash(DfuUtils.combineIntHash(this.leftBatteryLevel, DfuUtils.combineIntHash(this.leftBatteryVoltage, LogStrings.combineBooleanHash(LogStrings.combineBooleanHash(DfuUtils.combineIntHash(this.rightBatteryLevel, Integer.hashCode(this.rightBatteryVoltage) * 31, 31), 31, this.rightLowBattery), 31, this.rightFirstMeasure), 31), 31), 31, this.leftLowBattery);
    }

    @Override
    public final String toString() {
        // Produces text of the form BatteryLevelMessage(rightBatteryVoltage=..., ...,
        // leftFirstMeasure=...); the last field and the closing parenthesis are appended through
        // LogStrings.appendBoolean.
        return LogStrings.appendBoolean(new StringBuilder("BatteryLevelMessage(rightBatteryVoltage=").append(this.rightBatteryVoltage).append(", rightBatteryLevel=").append(this.rightBatteryLevel).append(", rightLowBattery=").append(this.rightLowBattery).append(", rightFirstMeasure=").append(this.rightFirstMeasure).append(", leftBatteryVoltage=").append(this.leftBatteryVoltage).append(", leftBatteryLevel=").append(this.leftBatteryLevel).append(", leftLowBattery=").append(this.leftLowBattery).append(", leftFirstMeasure="), this.leftFirstMeasure, ")");
    }
}
