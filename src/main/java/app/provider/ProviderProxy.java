/*
 * Binder client proxy that sends calls as transaction codes 2, 4, 7 and 8. Each method writes its
 * arguments into the parcel returned by zza() and sends it with zzB. It then reads a strong binder
 * from the reply and converts it through RemoteObjectStub.asInterface. The write order in each
 * method must match the order in which the remote side reads.
 */
package app.provider;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.RemoteObject;
import app.remote.RemoteObjectStub;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ProviderProxy extends zza {
    /**
     * Transaction 2 carries the wrapper, then the string, then the int.
     */
    public final RemoteObject requestToken(RemoteObjectStub wrapper, String str, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        Parcel reply = zzB(2, parcel);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it, because recycling it
        // first would lose the data.
        reply.recycle();
        return result;
    }

    /**
     * Transaction 8 has the same layout as requestToken with a second binder, session, appended
     * after the int.
     */
    public final RemoteObject requestTokenWithSession(RemoteObjectStub wrapper, String str, int i, RemoteObjectStub session) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zze(parcel, session);
        Parcel reply = zzB(8, parcel);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Transaction 4 uses the same layout as requestToken; only the code differs.
     */
    public final RemoteObject fetchStatus(RemoteObjectStub wrapper, String str, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        Parcel reply = zzB(4, parcel);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * The boolean is sent as an int, 1 for true and 0 for false, followed by the long, as
     * transaction 7.
     */
    public final RemoteObject setEnabled(RemoteObjectStub wrapper, String str, boolean enabled, long value) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeLong(value);
        Parcel reply = zzB(7, parcel);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public ProviderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
