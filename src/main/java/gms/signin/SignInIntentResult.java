/*
 * Parcelable result holding two ints and an Intent, whose status depends only on the second stored
 * int.
 */
package gms.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import creators.ParcelCreators;

import parcelbase.SafeParcelBase;

import safeparcel.HeaderUtils;

public final class SignInIntentResult extends SafeParcelBase implements Result {
   public static final Parcelable.Creator<SignInIntentResult> CREATOR = new ParcelCreators(28);
   public final int requestCode;
   public final int statusCode;
   public final Intent data;

   /**
    * The first argument is stored in requestCode and the second in statusCode, e.g. new
    * SignInIntentResult(5, 0, null) yields requestCode 5 and statusCode 0.
    */
   public SignInIntentResult(int resultCode, int requestCode, Intent data) {
      this.requestCode = resultCode;
      this.statusCode = requestCode;
      this.data = data;
   }

   @Override
   public final Status getStatus() {
      // statusCode 0 gives Status.e; any other value, negatives included, gives Status.i.
      return this.statusCode == 0 ? Status.e : Status.i;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = HeaderUtils.beginHeader(20293, parcel);
      // Each int field gets a 4-byte size header before its value; the Intent is field 3.
      HeaderUtils.writeSizeHeader(parcel, 1, 4);
      parcel.writeInt(this.requestCode);
      HeaderUtils.writeSizeHeader(parcel, 2, 4);
      parcel.writeInt(this.statusCode);
      HeaderUtils.writeParcelableHeader(parcel, 3, this.data, flags, false);
      HeaderUtils.finishHeader(start, parcel);
   }
}
