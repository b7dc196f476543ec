package unnamed

// The one logger, Logger, under the other names its callers use.
typealias SdkLogger = Logger
typealias ZLogger = Logger
typealias LogJdk = Logger
typealias LogFormat = Logger
typealias LogDispatcher = Logger
typealias LogHandler = LogMessageTransform
