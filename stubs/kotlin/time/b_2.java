// Stand-in: kotlin.time.Clock under the R8 name CacheHolder.toStateFlow takes its clock as.
package kotlin.time;

public interface b_2 extends Clock {
}
