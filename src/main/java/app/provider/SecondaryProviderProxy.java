/*
 * A second binder proxy whose two calls share one layout: wrapper, string, int and session are
 * written in that order and sent as transaction 2 or 3. The returned binder is converted through
 * RemoteObjectStub.asInterface.
 */
package app.provider;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.RemoteObject;
import app.remote.RemoteObjectStub;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class SecondaryProviderProxy extends zza {
    /**
     * Uses the same code number as ProviderProxy.requestToken, but this call also writes a session
     * binder.
     */
    public final RemoteObject requestTokenFor(RemoteObjectStub wrapper, String str, int i, RemoteObjectStub session) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zze(parcel, session);
        Parcel reply = zzB(2, parcel);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteObject sendRequest(RemoteObjectStub wrapper, String str, int i, RemoteObjectStub session) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zze(parcel, session);
        // Identical to requestTokenFor except for transaction code 3.
        Parcel reply = zzB(3, parcel);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public SecondaryProviderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
