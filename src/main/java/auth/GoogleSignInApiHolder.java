package auth;

import clients.ApiClientBuilder;

import com.google.android.gms.common.api.Api;

public abstract class GoogleSignInApiHolder {
    public static final Api googleSignInApi;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ApiClientBuilder builder = new ApiClientBuilder(5);
        // Reading the proxy API first makes sure its holder is initialised
        Api proxyApi = ProxyApiHolder.proxyApi;
        // Assigned once at class initialisation, with a ClientKey used by no other Api.
        googleSignInApi = new Api("Auth.GOOGLE_SIGN_IN_API", builder, clientKey);
    }
}
