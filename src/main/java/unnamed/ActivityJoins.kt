package unnamed

import app.cash.sqldelight.db.SqlDriver

/**
 * The device as the activity cache holds it besides its transport, flow factory and time source
 * (ActivityRepository's errorMapper): a tag role, like its metadataWriter, on which nothing is
 * called.
 */
typealias ActivityConfig = Marker

/** The device cache database ([createDatabase]), under the name ActivityRepository opens it by. */
fun SensorPayloadCodec.Companion.createDatabase(inMemory: Boolean): SqlDriver = unnamed.createDatabase(inMemory)

/** The status message (0x66) as the activity calls read it: the module's side and state. */
typealias StatusMessage = MotionMessage

/** The module's recording state: byte 3 of the status message. */
val MotionMessage.activityState: SensorPayloadCodec get() = motionType

/** The state a module reports while it records an activity (code 2). */
typealias RecordingState = WearState.STATE_2
