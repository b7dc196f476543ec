// Stand-in: Play services' sign-in callbacks of an API client under their R8 name: the binder that
// the sign-in service answers; the sign-in answer (call 8) is posted to the client's handler b, which
// keeps it. It signs no one in.
package com.google.android.gms.common.api.internal;

import android.os.Handler;

import gms.signin.ServiceResponse;
import gms.signin.SignInServiceStub;

public class K_2 extends SignInServiceStub {
    public final Handler b;
    public volatile ServiceResponse response;

    public K_2(Handler handler) {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
        this.b = handler;
    }
}
