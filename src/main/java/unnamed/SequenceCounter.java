/*
 * Hands out sequence numbers from 0 to 9999 using one shared static counter.
 */
package unnamed;

public abstract class SequenceCounter {
    public static final kotlinx.atomicfu.c_2 counter = new kotlinx.atomicfu.c_2(0L);

    public static long nextSequence() {
        Object b10;
        long longValue;
        // Retries until a(old, new) accepts the update. For example, a stored 9999 becomes 10000,
        // which yields 0.
        do {
            b10 = counter.b();
            longValue = ((Number) b10).longValue() + 1L;
        } while (!counter.a(b10, longValue));
        // wrap the sequence into the range 0..9999
        long j = longValue % 10000L;
        // After long overflow the remainder is negative: Long.MIN_VALUE % 10000 is -5808, which is
        // lifted to 4192.
        return j < 0L ? j + 10000L : j;
    }
}
