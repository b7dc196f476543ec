/*
 * Stores the current side's name, upper-cased, in the shared reference. It then launches a
 * stream-start log only when sinks exist and the logger level value is at least 3.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun deviceSideCollector(
    intervalMillis: Long,
    callback: () -> Unit,
    sideLabel: Ref.ObjectRef<String>,
) {
    val side = DeviceSides.currentSide()
    // The label is written before the launch, so the launched block sees it.
    sideLabel.element = side.name.uppercase()
    if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.value) {
        val collectionStart = Logger.clock.now()
        Logger.scope.launch(block = StreamStartLog(collectionStart, null, intervalMillis, sideLabel, callback))
    }
}
