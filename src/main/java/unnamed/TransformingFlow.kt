package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that, depending on the constructor used, either emits the result of a
 * suspending [transform] for every received value, or forwards the received values that pass
 * an optional predicate.
 */
internal class TransformingFlow : FlowCollector<Any?> {
    /**
     * The first constructor sets mode 0 and the second sets mode 1. transform holds either the
     * suspend lambda or the predicate, and emit casts it back to match.
     */
    private val mode: Int
    private val upstream: FlowCollector<Any?>
    private val transform: Any?

    constructor(
        upstream: FlowCollector<Any?>,
        scope: CoroutineScope,
        transform: suspend () -> Any?,
    ) {
        this.mode = 0
        this.upstream = upstream
        this.transform = transform
    }

    constructor(
        upstream: FlowCollector<Any?>,
        header: ((CandidateItem) -> Boolean)?,
    ) {
        this.mode = 1
        this.upstream = upstream
        this.transform = header
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            // In mode 0 the received value is ignored, and each emit sends one new result from
            // transform.
            0 -> upstream.emit((transform as suspend () -> Any?).invoke())
            else -> {
                val predicate = transform as ((CandidateItem) -> Boolean)?
                if (predicate?.invoke(value as CandidateItem) ?: true) {
                    upstream.emit(value)
                }
            }
        }
    }
}
