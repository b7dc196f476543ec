/*
 * Parcelable result holding a list of accounts and a token, with a status derived only from the
 * token.
 */
package gms.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import creators.ParcelCreators;

import java.util.ArrayList;

import parcelbase.SafeParcelBase;

import safeparcel.HeaderUtils;

public final class AccountListResult extends SafeParcelBase implements Result {
   public static final Parcelable.Creator<AccountListResult> CREATOR = new ParcelCreators(29);
   public final ArrayList accounts;
   public final String token;

   public AccountListResult(String token, ArrayList accounts) {
      this.accounts = accounts;
      this.token = token;
   }

   @Override
   public final Status getStatus() {
      // A non-null token gives Status.e and a null one Status.i; the account list, even when
      // empty, does not matter.
      return this.token != null ? Status.e : Status.i;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Writes field 1 as the list and field 2 as the token; finishHeader needs the position
      // returned by beginHeader.
      int start = HeaderUtils.beginHeader(20293, parcel);
      HeaderUtils.writeTypedListHeader(parcel, 1, this.accounts);
      HeaderUtils.writeStringHeader(parcel, 2, this.token, false);
      HeaderUtils.finishHeader(start, parcel);
   }
}
