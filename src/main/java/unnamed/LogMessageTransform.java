/*
 * Rewrites a log message for a given level; the three default methods all delegate to
 * formatMessage, so an implementation need only supply that.
 */
package unnamed;

public interface LogMessageTransform {
    String formatMessage(LogLevel logLevel, String str);

    /** formatMessage, as some callers name it. */
    default String transform(LogLevel logLevel, String str) {
        return formatMessage(logLevel, str);
    }

    default String intercept(LogLevel logLevel, String str) {
        return formatMessage(logLevel, str);
    }

    default String process(LogLevel logLevel, String str) {
        return formatMessage(logLevel, str);
    }
}
