package unnamed

/**
 * The kinds of data a transfer carries, stored in the cache as "RawData" and "ProcessedData".
 */
sealed interface TransferType : SensorMarker, SampleFrame {
    /** The sensor samples as the device recorded them, read by byte position. */
    object RawData : TransferType {
        override fun toString(): String = "RawData"
    }

    /** The data the device computed from them, read by segment index. */
    object ProcessedData : TransferType {
        override fun toString(): String = "ProcessedData"
    }
}

// The same two types under the names the cache and the range handlers use.
typealias Settings = TransferType.RawData
typealias Settings2 = TransferType.RawData
typealias SupportedCondition = TransferType.RawData
typealias ProcessedSensor = TransferType.ProcessedData
typealias ProcessedTransferType = TransferType.ProcessedData
typealias SentinelMarker = TransferType.ProcessedData

/** A transfer type a handler is asked whether it serves. */
typealias Condition = SensorMarker
