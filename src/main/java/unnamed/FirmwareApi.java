package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * sendPayload takes a continuation and may suspend; the other two return at once.
 */
public interface FirmwareApi {
    BaseMessage getConfig();

    Flow observeStatus(boolean toggle);

    Object sendPayload(byte[] payload, Aa.c_2 completion);
}
