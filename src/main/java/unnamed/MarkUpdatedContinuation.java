/*
 * Saved state for DfuApiClient.markAsUpdated, keeping the HTTP client, a FirmwareUpdatedRequest
 * and the request builders while the call is suspended.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;

import coroutinesupport.ContinuationImpl;
import httprequest.HttpRequestBuilder;

import io.ktor.client.HttpClient;

import kotlin.coroutines.Continuation;

public final class MarkUpdatedContinuation extends ContinuationImpl {
    public HttpClient httpClient;
    public FirmwareUpdatedRequest request;
    public HttpRequestBuilder requestBuilder;
    public int label;
    public final DfuApiClient owner;
    public HttpRequestBuilder urlBuilder;
    public Object result;

    public MarkUpdatedContinuation(DfuApiClient dfuApiClient, Continuation continuation) {
        super(continuation);
        this.owner = dfuApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three value arguments are null placeholders, and the label now has its sign bit set
        // (2 becomes -2147483646); the request and builders remain in the fields above.
        return this.owner.markAsUpdated(null, null, null, this);
    }
}
