package unnamed

// Logger's block helpers as top-level functions, as the environment loaders import them.

fun debug(text: LogLine.() -> Any?) = Logger.debug(text)

fun error(text: LogLine.() -> Any?) = Logger.error(text)

fun info(text: LogLine.() -> Any?) = Logger.info(text)

fun warning(text: LogLine.() -> Any?) = Logger.warning(text)

fun deviceMessage(prefix: Any, message: String) = Logger.prefixWith(prefix, message)
