/*
 * Parcelable response carrying an int code, an AuthRequest and a B_2, each written as a numbered
 * safe-parcel field.
 */
package gms.signin;

import android.os.Parcel;
import android.os.Parcelable;

import auth.AuthRequest;

import com.google.android.gms.common.internal.B_2;

import parcelbase.SafeParcelBase;

import safeparcel.HeaderUtils;

public final class ServiceResponse extends SafeParcelBase {
   public static final Parcelable.Creator<ServiceResponse> CREATOR = new ParcelCreatorFactory(1);
   public final int code;
   public final AuthRequest account;
   public final B_2 details;

   public ServiceResponse(int code, AuthRequest account, B_2 details) {
      this.code = code;
      this.account = account;
      this.details = details;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Fields go out in order 1, 2, 3; the int code needs its 4-byte size header first, and
      // finishHeader closes the block opened at start.
      int start = HeaderUtils.beginHeader(20293, parcel);
      HeaderUtils.writeSizeHeader(parcel, 1, 4);
      parcel.writeInt(this.code);
      HeaderUtils.writeParcelableHeader(parcel, 2, this.account, flags, false);
      HeaderUtils.writeParcelableHeader(parcel, 3, this.details, flags, false);
      HeaderUtils.finishHeader(start, parcel);
   }
}
