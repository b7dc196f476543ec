package unnamed

/** The base of DefaultConfig and EmptyConfig, which declare nothing of their own: neither does it. */
abstract class AbstractConfig
