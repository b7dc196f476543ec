// Stand-in: the account answer of Play services' sign-in service (ResolveAccountResponse) under its
// R8 name, as gms.signin.ServiceResponse carries it; no stand-in builds one.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class B_2 implements Parcelable {
}
