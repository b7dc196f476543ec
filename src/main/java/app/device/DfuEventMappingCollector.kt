/*
 * Turns each DFU event, tagged with the device side it came from, into a map of side, code and
 * progress, and passes that map on to the downstream collector. The five Ref holders are passed in
 * and changed in place, so the download percent, the upload percent for each side and the install
 * flag for each side persist across emissions and can be seen by whoever created them. Most events
 * update that state first and only then ask DeviceManager.calculateSignalScore for the progress
 * value, so the emitted score already includes the event being reported.
 */
package app.device

import com.dalbevio.dfu.DfuEvent
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** DfuEvent를 side/code/progress 맵으로 변환해 하위 collector로 전달한다. */
class DfuEventMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val overallProgress: Ref.FloatRef,
    private val leftProgress: Ref.FloatRef,
    private val rightProgress: Ref.FloatRef,
    private val leftInstalled: Ref.BooleanRef,
    private val rightInstalled: Ref.BooleanRef,
) : FlowCollector<Any?>, mapping.MappingCollector {
    override suspend fun emit(value: Any?) {
        // Each incoming value must be a GenericModuleData carrying a DfuEvent; it is split into
        // its side and its event, and a value of any other type fails the cast.
        val (side, event) = value as GenericModuleData<DfuEvent>
        val result = when (event) {
            is DfuEvent.Preparing -> mapOf(
                "side" to side.name,
                "code" to "Preparing",
                "progress" to DeviceManager.calculateSignalScore(
                    leftInstalled,
                    rightInstalled,
                    overallProgress,
                    leftProgress,
                    rightProgress
                ),
            )

            is DfuEvent.Starting -> mapOf(
                "side" to side.name,
                "code" to "Starting",
                "progress" to DeviceManager.calculateSignalScore(
                    leftInstalled,
                    rightInstalled,
                    overallProgress,
                    leftProgress,
                    rightProgress
                ),
            )

            is DfuEvent.Installing -> {
                // The install flag is set before the map is built, so this same Installing event
                // counts toward the computed progress; sides other than Left or Right change no
                // state but still produce a map.
                when (side) {
                    DeviceSide.Left -> leftInstalled.element = true
                    DeviceSide.Right -> rightInstalled.element = true
                    else -> Unit
                }
                mapOf(
                    "side" to side.name,
                    "code" to "Installing",
                    "progress" to DeviceManager.calculateSignalScore(
                        leftInstalled,
                        rightInstalled,
                        overallProgress,
                        leftProgress,
                        rightProgress
                    ),
                )
            }

            is DfuEvent.DownloadStarted -> mapOf(
                "side" to side.name,
                "code" to "DownloadStarted",
                "progress" to DeviceManager.calculateSignalScore(
                    leftInstalled,
                    rightInstalled,
                    overallProgress,
                    leftProgress,
                    rightProgress
                ),
            )

            is DfuEvent.DownloadProgress -> {
                // The download percent becomes the overall progress, so a percent of 42 stores
                // 42f, while the raw entry keeps the unconverted value.
                overallProgress.element = event.percent.toFloat()

                mapOf(
                    "side" to side.name,
                    "code" to "DownloadProgress",
                    "progress" to DeviceManager.calculateSignalScore(
                        leftInstalled,
                        rightInstalled,
                        overallProgress,
                        leftProgress,
                        rightProgress
                    ),
                    "raw" to event.percent
                )
            }

            is DfuEvent.DownloadCompleted -> {
                // Completion sets the overall progress to 100 whatever the last reported percent
                // was.
                overallProgress.element = 100f
                mapOf(
                    "side" to side.name,
                    "code" to "DownloadCompleted",
                    "progress" to DeviceManager.calculateSignalScore(
                        leftInstalled,
                        rightInstalled,
                        overallProgress,
                        leftProgress,
                        rightProgress
                    ),
                )
            }

            is DfuEvent.Uploading -> {
                // Upload percent is tracked per side, so a Left update of 60 leaves the stored
                // Right value as it was.
                when (side) {
                    DeviceSide.Left -> leftProgress.element = event.percent.toFloat()
                    DeviceSide.Right -> rightProgress.element = event.percent.toFloat()
                    else -> Unit
                }

                mapOf(
                    "side" to side.name,
                    "code" to "Uploading",
                    "part" to event.part,
                    "totalPart" to event.totalParts,
                    "progress" to DeviceManager.calculateSignalScore(
                        leftInstalled,
                        rightInstalled,
                        overallProgress,
                        leftProgress,
                        rightProgress
                    ),
                    "raw" to event.percent
                )
            }

            is DfuEvent.UploadCompleted -> {
                // Finishing an upload sets that side to 100 even if its last Uploading percent was
                // lower.
                when (side) {
                    DeviceSide.Left -> leftProgress.element = 100F
                    DeviceSide.Right -> rightProgress.element = 100F
                    else -> Unit
                }

                mapOf(
                    "side" to side.name,
                    "code" to "UploadCompleted",
                    "progress" to DeviceManager.calculateSignalScore(
                        leftInstalled,
                        rightInstalled,
                        overallProgress,
                        leftProgress,
                        rightProgress
                    ),
                )
            }

            is DfuEvent.Aborted -> {
                // Aborted carries no progress entry, and no state is reset.
                mapOf(
                    "side" to side.name,
                    "code" to "Aborted",
                )
            }

            is DfuEvent.Completed -> mapOf(
                "side" to side.name,
                "code" to "Completed",
                "progress" to 100
            )

            is DfuEvent.Failed -> {
                // A failure is reported only while at least one side lacks its install flag. For
                // example, with left installed and right not, a Failed map is emitted; with both
                // installed, the failure becomes null. The map has no side entry, and a missing
                // throwable message becomes Unknown error.
                if (!leftInstalled.element || !rightInstalled.element) {
                    mapOf(
                        "code" to "Failed",
                        "message" to (event.throwable.message ?: "Unknown error")
                    )
                } else null
            }

            else -> null
        }

        // Null results, from a suppressed failure or an event type with no branch, are still
        // emitted, so the downstream collector must accept null.
        downstream.emit(result)
    }
}
