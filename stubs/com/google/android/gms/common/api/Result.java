// Stand-in: Play services' Result, the answer of an API call, which carries its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
