// Stand-in: the app-wide container of shared executors that SwitchingExecutor's last mode uses:
// background is one shared pool.
package app.container

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppContainer private constructor() {
    @JvmField
    val executors = Pools()

    class Pools {
        @JvmField
        val background: Executor = Executors.newCachedThreadPool()
    }

    companion object {
        private val shared by lazy { AppContainer() }

        @JvmStatic
        fun getInstance(): AppContainer = shared
    }
}
