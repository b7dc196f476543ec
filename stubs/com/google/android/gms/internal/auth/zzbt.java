// Stand-in: an internal class of Play services' auth API that auth.ProxyApiHolder creates when it
// loads; it holds nothing.
package com.google.android.gms.internal.auth;

public final class zzbt {
}
