// Stand-in: CameraX's StateObservable as the encoder's state: its observers with their executors
// and its current state.
package encoder

import app.tasks.StateObserver
import java.util.concurrent.Executor

class ObservableState(@Volatile var currentState: Any?) {
    val observers = LinkedHashMap<StateObserver, Executor>()
}
