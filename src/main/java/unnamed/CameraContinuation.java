/*
 * Holds the saved locals of a suspended call on C0_2, such as an HTTP client, request builders and
 * an index, so that call can carry on where it stopped.
 */
package unnamed;

import androidx.camera.camera2.internal.C0_2;

import coroutinesupport.ContinuationImpl;
import httprequest.HttpRequestBuilder;

import io.ktor.client.HttpClient;

public final class CameraContinuation extends ContinuationImpl {
    public HttpClient httpClient;
    public int index;
    public HttpRequestBuilder requestBuilder;
    public int label;
    public final C0_2 owner;
    public HttpRequestBuilder urlBuilder;
    public Object result;

    public CameraContinuation(C0_2 owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // Calls a with null and 0 as placeholder arguments; the values the call needs stay in this
        // object's fields.
        return this.owner.a(null, 0, this);
    }
}
