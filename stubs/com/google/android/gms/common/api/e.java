// Stand-in: Play services' Api.ApiOptions under its R8 name e, the options an Api's client is built
// with (a marker; the option classes implement equals and hashCode).
package com.google.android.gms.common.api;

public interface e {
}
