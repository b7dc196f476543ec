package app.rtsp

import java.io.File
import java.io.IOException

/** IOException used for RTSP failures, file operation failures and flat byte array overflows. */
class RtspIoException : IOException {


    /**
     * Message only, with no cause.
     */
    constructor(detailMessage: String?) : super(detailMessage)

    /**
     * The detail message is the source file, then " -> " and the destination file when one is given,
     * then ": " and the given message.
     *
     * @param srcName the source file
     * @param dstName the destination file, or `null` if there is none
     * @param message further information about the failure
     */
    constructor(srcName: File, dstName: File?, message: String) : super(srcName.toString() +
            (if (dstName != null) " -> $dstName" else "") + ": $message")

    /**
     * No message and no cause. Passing an IndexOutOfBoundsException selects the more specific
     * constructor below, which adds the fixed flat-array message.
     */
    constructor() : super()

    /**
     * @param message The detail message for this exception.
     * @param cause The cause of this exception.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * @param cause The cause of this exception.
     */
    constructor(cause: Throwable?) : super(cause)

    /** Reports that writing to a flat byte array ran out of space.  */
    constructor(cause: IndexOutOfBoundsException?) : super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause)

    /** Reports that writing to a flat byte array ran out of space, with the given message appended.  */
    constructor(message: String, cause: IndexOutOfBoundsException?) : super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.: $message", cause
    )
}
