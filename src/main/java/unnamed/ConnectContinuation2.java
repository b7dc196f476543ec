/*
 * Carries UserApiClient.register across suspensions, holding two request data objects, a
 * comparable, a string, the registration request and the HTTP client between steps.
 */
package unnamed;

import com.dalbevio.sdk.core.ModuleDescriptor;

import io.ktor.client.HttpClient;

import kotlin.coroutines.Continuation;

public final class ConnectContinuation2 extends Aa.c_2 {
    public Z9.RequestData firstRequest;
    public Z9.RequestData secondRequest;
    public Object result;
    public int label;
    public Comparable comparableValue;
    public String text;
    public RegistrationRequest request;
    public HttpClient client;
    public final UserApiClient owner;

    public ConnectContinuation2(UserApiClient userApiClient, Continuation continuation) {
        super(continuation);
        this.owner = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Register is re-entered with null arguments, so what it resumes with can only come from
        // this object's fields and the stored result.
        return this.owner.register((String) null, (ModuleDescriptor) null, (Continuation) this);
    }
}
