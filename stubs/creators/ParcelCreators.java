// Stand-in: Play services' safe-parcel creators, merged behind a kind the way the callers name them:
// 28 reads a gms.signin.SignInIntentResult, 29 a gms.signin.AccountListResult (as their
// writeToParcel writes them, see safeparcel.HeaderUtils).
package creators;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import gms.signin.AccountListResult;
import gms.signin.SignInIntentResult;

import java.util.ArrayList;

import safeparcel.HeaderUtils;

@SuppressWarnings("rawtypes")
public final class ParcelCreators implements Parcelable.Creator {
    private final int kind;

    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ClassLoader loader = ParcelCreators.class.getClassLoader();
        int end = HeaderUtils.readObjectHeader(parcel);
        int first = 0;
        int second = 0;
        Intent intent = null;
        String token = null;
        ArrayList accounts = null;
        while (parcel.dataPosition() < end) {
            int header = HeaderUtils.readHeader(parcel);
            int field = HeaderUtils.fieldOf(header);
            if (kind == 28 && field == 1) first = HeaderUtils.readInt(parcel, header);
            else if (kind == 28 && field == 2) second = HeaderUtils.readInt(parcel, header);
            else if (kind == 28 && field == 3) intent = HeaderUtils.readParcelable(parcel, header, loader);
            else if (kind == 29 && field == 1) accounts = HeaderUtils.readTypedList(parcel, header, loader);
            else if (kind == 29 && field == 2) token = HeaderUtils.readString(parcel, header);
            else HeaderUtils.skip(parcel, header);
        }
        HeaderUtils.finishObject(parcel, end);
        // In this stub any kind other than 28, including an unknown one, gives an
        // AccountListResult, and newArray does the same, whereas each Play services creator builds
        // only its own class.
        return kind == 28 ? new SignInIntentResult(first, second, intent) : new AccountListResult(token, accounts);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 28 ? new SignInIntentResult[size] : new AccountListResult[size];
    }
}
