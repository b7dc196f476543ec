// Stand-in: the request of Play services' sign-in service (ResolveAccountRequest) under its R8
// name, as gms.signin.ResponseWrapper carries it; no stand-in builds one.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class A_2 implements Parcelable {
}
