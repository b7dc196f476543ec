/*
 * Holds the HTTP client, the request builders, an index and a MediaFileTemplateRequest while
 * LazyClassContext.fetch is suspended.
 */
package unnamed;

import coroutinesupport.ContinuationImpl;
import httprequest.HttpRequestBuilder;
import app.camera.dispatch.LazyClassContext;

import io.ktor.client.HttpClient;

public final class DownloadContinuation extends ContinuationImpl {
    public HttpClient httpClient;
    public int index;
    public HttpRequestBuilder requestBuilder;
    public MediaFileTemplateRequest request;
    public int label;
    public final LazyClassContext owner;
    public HttpRequestBuilder urlBuilder;
    public Object result;

    public DownloadContinuation(LazyClassContext lazyClassContext, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = lazyClassContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetch with null for the name and 0 for the value; the request and index the
        // call works with stay in the fields above.
        return this.owner.fetch(null, 0, this);
    }
}
