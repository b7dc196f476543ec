/*
 * Contract for building a ProviderResult from a Context, an authority string and a request
 * callback.
 */
package app.provider;

import android.content.Context;

import app.selection.ProviderResult;

public interface ProviderFactory {

    ProviderResult createProvider(Context context, String authority, RequestCallback requestCallback);
}
