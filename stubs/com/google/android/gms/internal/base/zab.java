// Stand-in: Play services' base of a binder service stub (the callee side of an AIDL interface): it
// checks each incoming call's interface token and hands the call to zaa.
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zab extends Binder implements IInterface {
    protected zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return zaa(code, data, reply, flags);
    }

    /** Handles call {@code code}; false when the code is not one of the interface's. */
    public abstract boolean zaa(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
