// Stand-in: Play services' Api, the description of one API: its name, the builder of its client and
// the key its client is registered under.
package com.google.android.gms.common.api;

public final class Api {
    public final String name;
    public final Object clientBuilder;
    public final ClientKey clientKey;

    public Api(String name, Object clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** The key of one API's client; each Api has its own (identity). */
    public static final class ClientKey {
    }
}
