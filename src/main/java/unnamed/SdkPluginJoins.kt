package unnamed

/** How a module sent a chunk of recorded data; only Standard chunks are named by the callers. */
enum class MessageSignalMode { Standard }

/** The chunk mode TransformingFlow (app.device.flow) filters on is the message's signal mode. */
typealias ChunkMode = MessageSignalMode

/** A chunk of recorded data is a message like the others a module sends: it answers the resend (0x05). */
typealias CandidateMessage = Message
