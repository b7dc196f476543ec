// Stand-in: the Kotlin stdlib's CoroutineSingletons under the name a Java log line reads (only
// COROUTINE_SUSPENDED, and it never suspends).
package intrinsics;

public enum SuspendSignal { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
