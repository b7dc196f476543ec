/*
 * Ignores attach and builds a new NetworkInfo with every nullable argument set to null on each
 * call, so callers never share one instance.
 */
package app.network3;

import android.content.Context;

import com.datadog.android.api.context.NetworkInfo;

public final class NoOpNetworkInfoProvider implements NetworkInfoProvider {

    @Override
    public final void attach(Context context) {
    }

    @Override
    public final NetworkInfo networkInfo() {
        return new NetworkInfo(null, null, null, null, null, null, null, 127);
    }
}
