// Stand-in: Play services' ConnectionResult under the name the sign-in files use: the outcome of
// connecting to a Play services API, as a status code (0 is success) and a message.
package auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthRequest implements Parcelable {
    public static final Parcelable.Creator<AuthRequest> CREATOR = new Parcelable.Creator<AuthRequest>() {
        @Override
        public AuthRequest createFromParcel(Parcel parcel) {
            return new AuthRequest(parcel.readInt(), parcel.readString());
        }

        @Override
        public AuthRequest[] newArray(int size) {
            return new AuthRequest[size];
        }
    };

    public final int statusCode;
    public final String message;

    public AuthRequest(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        parcel.writeString(message);
    }
}
