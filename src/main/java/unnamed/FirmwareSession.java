package unnamed;

/**
 * fetch and submit take continuations and may suspend; isReady answers directly.
 */
public interface FirmwareSession {
    Object fetch(Aa.c_2 continuation);

    boolean isReady();

    Object submit(UploadRetryContinuation continuation);
}
