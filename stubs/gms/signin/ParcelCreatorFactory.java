// Stand-in: Play services' safe-parcel creators of the sign-in service's messages, merged behind a
// kind the way the callers name them: 0 reads a ResponseWrapper, 1 a ServiceResponse (as their
// writeToParcel writes them, see safeparcel.HeaderUtils).
package gms.signin;

import android.os.Parcel;
import android.os.Parcelable;

import auth.AuthRequest;

import com.google.android.gms.common.internal.A_2;
import com.google.android.gms.common.internal.B_2;

import safeparcel.HeaderUtils;

@SuppressWarnings("rawtypes")
public final class ParcelCreatorFactory implements Parcelable.Creator {
    private final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ClassLoader loader = ParcelCreatorFactory.class.getClassLoader();
        int end = HeaderUtils.readObjectHeader(parcel);
        int code = 0;
        Parcelable second = null;
        Parcelable third = null;
        while (parcel.dataPosition() < end) {
            int header = HeaderUtils.readHeader(parcel);
            int field = HeaderUtils.fieldOf(header);
            if (field == 1) code = HeaderUtils.readInt(parcel, header);
            else if (field == 2) second = HeaderUtils.readParcelable(parcel, header, loader);
            else if (field == 3 && kind == 1) third = HeaderUtils.readParcelable(parcel, header, loader);
            else HeaderUtils.skip(parcel, header);
        }
        HeaderUtils.finishObject(parcel, end);
        return kind == 0 ? new ResponseWrapper(code, (A_2) second) : new ServiceResponse(code, (AuthRequest) second, (B_2) third);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 0 ? new ResponseWrapper[size] : new ServiceResponse[size];
    }
}
