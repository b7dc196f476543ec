// Stand-in: kotlinx.coroutines.sync.Mutex under the renamed name the Java frames of the SDK's suspend
// functions keep a held lock by (AdaptiveClock imports Mutex as EventQueue; a Kotlin typealias does
// not reach Java, so this is an interface over the real one).
package jobs;

public interface UploadJob extends kotlinx.coroutines.sync.Mutex {
}
