// Stand-in: CameraX's ImageAnalysis under its R8 name: K = setAnalyzer, k = getResolutionInfo
// (a = its internal info, whose a is the resolution), set when the use case is bound: the bound
// size of its resolution selector's strategy, else 640x480. deliver hands a frame to the analyzer
// on its executor; a frame that comes without an analyzer is closed.
package y

import android.util.Size
import java.util.concurrent.Executor

class M_2(@JvmField val config: C.n0_2) {
    private var executor: Executor? = null
    private var analyzer: I_2? = null
    private var resolutionInfo: ResolutionInfo? = null

    fun K(executor: Executor, analyzer: I_2) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun k(): ResolutionInfo? = resolutionInfo

    fun attach() {
        val selector = config.bundle.options[C.q0.l] as O.b_2?
        resolutionInfo = ResolutionInfo(ResolutionInfo.Internal(selector?.c?.a ?: Size(640, 480)))
    }

    fun deliver(frame: s0) {
        val target = analyzer
        val runner = executor
        if (target == null || runner == null) frame.close() else runner.execute { target.a(frame) }
    }

    class ResolutionInfo(@JvmField val a: Internal) {
        class Internal(@JvmField val a: Size)
    }
}
