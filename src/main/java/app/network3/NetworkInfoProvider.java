/*
 * Abstracts attaching to an Android Context and reporting the current NetworkInfo.
 */
package app.network3;

import android.content.Context;

import com.datadog.android.api.context.NetworkInfo;

public interface NetworkInfoProvider {

    void attach(Context context);

    NetworkInfo networkInfo();
}
