/*
 * Holds the suspended state of ZCloudSyncer.createActivityWithRetry between suspensions. Its
 * fields keep that method's working values and the current state label. On resumption,
 * invokeSuspend stores the result, sets the label's sign bit and re-enters the method with itself
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.dalbevio.sdk.analysis.AnalysisData
import com.dalbevio.sdk.api.AnalysisSyncException
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectTimeException
import io.ktor.client.HttpClient
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Compiler-generated continuation for [ZCloudSyncer.createActivityWithRetry]. */
class AnalysisSyncContinuation(
    val analysisSync: ZCloudSyncer,
    parentContinuation: ContinuationImpl?,
) : ContinuationImpl(parentContinuation) {

    var syncer: ZCloudSyncer? = null

    var parent: AnalysisSyncContinuation? = null

    var httpClient: HttpClient? = null

    var isEncoding: Z9.d_2? = null

    var jobId: Z9.d_2? = null

    var chunkCount: Int = 0

    var chunksSent: Int = 0

    var chunkIndex: Int = 0

    var flattenedCount: Int = 0

    // Raw result passed on resumption
    var isValid: Any? = null

    // State label; the sign bit marks a resumption
    var Label: Int = 0

    var IsDone: AnalysisData? = null

    var IsStop: ActivityCreateRequest? = null

    var firstChunkIndex: kotlin.jvm.internal.w_2? = null

    var lastChunkIndexExclusive: kotlin.jvm.internal.w_2? = null

    @Throws(AnalysisSyncException::class, IncorrectArgumentsException::class, IncorrectTimeException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.isValid = result.value
        // The low bits keep the state to return to; for example, state 2 becomes Int.MIN_VALUE or
        // 2, and the 2 is still readable after the sign bit is masked off.
        this.Label = this.Label or Int.MIN_VALUE
        return analysisSync.createActivityWithRetry(null, null, this)
    }
}
