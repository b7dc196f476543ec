// Stand-in: Play services' AbstractSafeParcelable, the base of the classes written in the safe-parcel
// format (see safeparcel.HeaderUtils).
package parcelbase;

import android.os.Parcelable;

public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
