/*
 * Parcelable pair of an int version and an A_2 payload, written in the safe-parcel field format.
 */
package gms.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.A_2;

import parcelbase.SafeParcelBase;

import safeparcel.HeaderUtils;

public final class ResponseWrapper extends SafeParcelBase {
   public static final Parcelable.Creator<ResponseWrapper> CREATOR = new ParcelCreatorFactory(0);
   public final int version;
   public final A_2 payload;

   public ResponseWrapper(int version, A_2 payload) {
      this.version = version;
      this.payload = payload;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = HeaderUtils.beginHeader(20293, parcel);
      // Field 1 is declared as 4 bytes so the int version follows it directly; field 2 then holds
      // the payload.
      HeaderUtils.writeSizeHeader(parcel, 1, 4);
      parcel.writeInt(this.version);
      HeaderUtils.writeParcelableHeader(parcel, 2, this.payload, flags, false);
      HeaderUtils.finishHeader(start, parcel);
   }
}
