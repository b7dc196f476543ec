/*
 * Converts a cached activity record into a DeviceActivity. The type string picks a CacheSchema
 * constant, and the start times become a Timestamp2. The end times become one only when both are
 * present. Any throwable raised on the way leaves the method unchanged through sneakyThrow,
 * including the exception for an unrecognized type.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectStateException;

import kotlin.time.DurationUnit;

public abstract class ActivityMapper {
    /**
     * Returns a new DeviceActivity on each call and keeps no state; id, code and tracked are
     * copied straight from the record.
     */
    public static final DeviceActivity toActivity(CacheActivity cacheActivity) {
        try {
            CacheSchema cacheSchema;
            String id = cacheActivity.id;
            String str = cacheActivity.type;
            // Matching is exact and case-sensitive, so "Running" falls to the default branch; a
            // null type makes the string switch throw NullPointerException.
            switch (str) {
                case "cycling":
                    cacheSchema = CacheSchema.migrationStep3;
                    break;
                case "dynamic":
                    cacheSchema = CacheSchema.migrationStep4;
                    break;
                case "jumping":
                    cacheSchema = CacheSchema.migrationStep5;
                    break;
                case "running":
                    cacheSchema = CacheSchema.migrationStep6;
                    break;
                case "unknown":
                    cacheSchema = CacheSchema.migrationStep7;
                    break;
                case "walking":
                    cacheSchema = CacheSchema.migrationStep8;
                    break;
                default:
                    throw new IncorrectStateException("Unknown activity type ".concat(str));
            }
            CacheSchema schema = cacheSchema;
            DurationUnit unit = DurationUnit.MILLISECONDS;
            // Device and real start times are read as milliseconds and converted with
            // TimestampAligner.toNanos before being paired.
            Timestamp2 timestamp2 = new Timestamp2(TimestampAligner.toNanos(cacheActivity.deviceStartTime, unit), TimestampAligner.toNanos(cacheActivity.realStartTime, unit), 4);
            Timestamp2 timestamp = null;
            Long deviceEnd = cacheActivity.deviceEndTime;
            // Example: deviceEndTime 5000 with realEndTime null leaves the end timestamp null,
            // just as a missing deviceEndTime does.
            if (deviceEnd != null) {
                Long realEnd = cacheActivity.realEndTime;
                if (realEnd != null) {
                    timestamp = new Timestamp2(TimestampAligner.toNanos(deviceEnd.longValue(), unit), TimestampAligner.toNanos(realEnd.longValue(), unit), 4);
                }
            }
            String code = cacheActivity.code;
            boolean tracked = cacheActivity.tracked;
            return new DeviceActivity(id, code, schema, timestamp2, timestamp, tracked);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
