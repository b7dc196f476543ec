/*
 * Maps each AddOperationStepVital action type ordinal to a switch case number: START to 1, SUCCEED
 * to 2 and FAIL to 3. A constant missing at run time is skipped by catching NoSuchFieldError,
 * which leaves its slot at 0.
 */
package app.telemetry;

import com.datadog.android.internal.telemetry.InternalTelemetryEvent;

public abstract class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$com$datadog$android$internal$telemetry$InternalTelemetryEvent$ApiUsage$AddOperationStepVital$ActionType;

    static {
        // Sizing the array from values() at run time keeps it long enough if the enum gains
        // constants; those extra slots stay 0 and match no case.
        int[] is = new int[InternalTelemetryEvent.ApiUsage.AddOperationStepVital.ActionType.values().length];
        try {
            is[InternalTelemetryEvent.ApiUsage.AddOperationStepVital.ActionType.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InternalTelemetryEvent.ApiUsage.AddOperationStepVital.ActionType.SUCCEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InternalTelemetryEvent.ApiUsage.AddOperationStepVital.ActionType.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$datadog$android$internal$telemetry$InternalTelemetryEvent$ApiUsage$AddOperationStepVital$ActionType = is;
    }
}
