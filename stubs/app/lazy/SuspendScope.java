// Stand-in: the Kotlin stdlib's restricted suspend scope base (the receiver of sequence and
// iterator builders) under the name SuspendContinuation extends; it holds nothing of its own.
package app.lazy;

public abstract class SuspendScope {
}
