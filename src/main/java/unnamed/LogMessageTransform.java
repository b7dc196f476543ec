package unnamed;

public interface LogMessageTransform {
    /**
     * Returns the rewritten message. Logger2 chains these transforms, feeding each one's output
     * into the next.
     */
    String formatMessage(LogLevel logLevel, String str);
}
