/*
 * Holds the Auth.PROXY_API Api, which is created at class initialisation before the static block
 * runs.
 */
package auth;

import clients.ApiClientBuilder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzbt;

public abstract class ProxyApiHolder {
    public static final Api proxyApi = new Api("Auth.PROXY_API", new ApiClientBuilder(6), new Api.ClientKey());

    static {
        new zzbt();
    }
}
