// Stand-in: Play services' IObjectWrapper under the name app.provider's proxies use: an object
// handed across a binder call.
package app.remote;

import android.os.IInterface;

public interface RemoteObject extends IInterface {
}
