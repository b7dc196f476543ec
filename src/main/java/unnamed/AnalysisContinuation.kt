/*
 * Resumes ZCloudSyncer.uploadRawData after it suspends: the fields hold that method's values
 * between suspension points, and invokeSuspend stores the outcome and calls the method again with
 * this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import com.dalbevio.sdk.analysis.AnalysisData
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of ZCloudSyncer.uploadRawData, keeping its values across suspension points.
class AnalysisContinuation(
    @JvmField val syncer: ZCloudSyncer,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var savedSyncer: ZCloudSyncer? = null

    @JvmField
    var stateRef: kotlin.jvm.internal.t_2? = null

    @JvmField
    var attempt: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var analysisData: AnalysisData? = null

    @JvmField
    var text: String? = null

    @JvmField
    var json: ByteArray? = null

    @JvmField
    var urlRef: kotlin.jvm.internal.w_2? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit marks this object as resuming, so uploadRawData takes its state from
        // these fields instead of from the null arguments passed below.
        this.label = this.label or Int.MIN_VALUE
        return syncer.uploadRawData(null, null, null, this)
    }
}
