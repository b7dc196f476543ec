/*
 * A Parcelable that writes itself as a strong binder, so the receiving process gets a callback
 * channel back to this object rather than copied data.
 */
package parcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.C_2;

public class ParcelableHolder implements Parcelable {

    /**
     * The creator comes from a shared implementation selected by the constant 8.
     */
    public static final Parcelable.Creator<ParcelableHolder> CREATOR = new C_2(8);
    public BinderCallback binder;

    /**
     * Empty here, so receiving a result has no effect unless a subclass overrides this.
     */
    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Locking on this means concurrent writes create the binder once and every parcel carries
        // the same binder.
        synchronized (this) {
            // The binder is created lazily on first write
            if (this.binder == null) {
                this.binder = new BinderCallbackStub(this);
            }
            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }
}
