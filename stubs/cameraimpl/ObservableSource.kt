// Stand-in: CameraX's Observable: observers of a value, each on its executor.
package cameraimpl

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

interface ObservableSource {
    fun addObserver(executor: Executor, observer: DataObserver)

    fun removeObserver(observer: DataObserver)

    fun fetchData(): ListenableFuture<*>
}
