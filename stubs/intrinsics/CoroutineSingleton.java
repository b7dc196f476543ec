// Stand-in: the Kotlin stdlib's CoroutineSingletons under the name the Java log lines use (they
// only read COROUTINE_SUSPENDED and never suspend).
package intrinsics;

public enum CoroutineSingleton { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
