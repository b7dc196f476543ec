// Stand-in: androidx's IResultReceiver under the name parcelable.ParcelableHolder uses: the binder
// interface a result (a code and a bundle) is sent through.
package parcelable;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BinderCallback extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    void send(int resultCode, Bundle resultData) throws RemoteException;
}
