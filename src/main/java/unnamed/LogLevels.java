package unnamed;

/**
 * The levels as Java callers read them, LogLevel.ERROR and so on. An interface, so that reading a
 * level object first does not run these initialisers halfway.
 */
public interface LogLevels {
    LogLevel DEBUG = DebugLevel.INSTANCE;
    LogLevel INFO = InfoLevel.INSTANCE;
    LogLevel WARNING = WarningLevel.INSTANCE;
    LogLevel ERROR = ErrorLevel.INSTANCE;
}
