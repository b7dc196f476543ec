// Stand-in: Play services' task that hands a sign-in answer to its client on the client's handler
// (R8 name; kind 2 is the sign-in answer, the only one the callers post).
package com.google.android.gms.common.api.internal;

import gms.signin.ServiceResponse;

public final class V_2 implements Runnable {
    private final int kind;
    private final K_2 client;
    private final ServiceResponse response;

    public V_2(int kind, K_2 client, ServiceResponse response) {
        this.kind = kind;
        this.client = client;
        this.response = response;
    }

    @Override
    public void run() {
        if (kind == 2) client.response = response;
    }
}
