/*
 * Saved state for UserApiClient.updateProfile, holding the HTTP client, a UserProfileRequest, the
 * request builders and a Comparable key across suspensions.
 */
package unnamed;

import com.dalbevio.sdk.behavior.env.UserProfile;
import com.dalbevio.sdk.exception.RemoteException;

import coroutinesupport.ContinuationImpl;
import httprequest.HttpRequestBuilder;

import io.ktor.client.HttpClient;

import kotlin.coroutines.Continuation;

public final class ProfileLookupContinuation extends ContinuationImpl {
    public HttpClient httpClient;
    public UserProfileRequest request;
    public HttpRequestBuilder requestBuilder;
    public Comparable key;
    public int label;
    public HttpRequestBuilder urlBuilder;
    public final UserApiClient owner;
    public Object result;

    public ProfileLookupContinuation(UserApiClient userApiClient, Continuation continuation) {
        super(continuation);
        this.owner = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The typed null casts fix the overload that takes a String and a UserProfile, because
        // Java resolves overloads by the static types of the arguments.
        return this.owner.updateProfile((String) null, (UserProfile) null, this);
    }
}
