// Stand-in: a Parcelable creator of Play services merged behind a kind under its R8 name; kind 8
// reads a parcelable.ParcelableHolder: its binder, through which the results are sent back.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BinderCallbackStub;
import parcelable.ParcelableHolder;

@SuppressWarnings("rawtypes")
public final class C_2 implements Parcelable.Creator {
    private final int kind;

    public C_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelableHolder holder = new ParcelableHolder();
        holder.binder = BinderCallbackStub.asInterface(parcel.readStrongBinder());
        return holder;
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableHolder[size];
    }
}
