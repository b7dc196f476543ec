/*
 * Base Binder stub that decodes incoming transactions by code, reading each code's typed arguments
 * from data before acknowledging them. Code 5 and any unknown code return false; the others write
 * no exception to reply and return true.
 */
package gms.signin;

import android.os.Parcel;

import auth.AuthRequest;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.K_2;
import com.google.android.gms.common.api.internal.V_2;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInServiceStub extends zab {

   public SignInServiceStub(String descriptor) {
      super(descriptor);
   }

   // Reads the arguments of each incoming call; only code 8 posts a follow-up task.
   @Override
   public final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
      case 3: {
         // Arguments are read in the order the sender wrote them: an AuthRequest, then a
         // SignInIntentResult.
         AuthRequest request = (AuthRequest)zac.zaa(data, AuthRequest.CREATOR);
         SignInIntentResult result = (SignInIntentResult)zac.zaa(data, SignInIntentResult.CREATOR);
         zac.zab(data);
         break;
      }
      case 4: {
         Status status = (Status)zac.zaa(data, Status.CREATOR);
         zac.zab(data);
         break;
      }
      // Code 5 is treated like an unknown code: nothing is read and reply stays untouched.
      case 5:
      default:
         return false;
      case 6: {
         Status status = (Status)zac.zaa(data, Status.CREATOR);
         zac.zab(data);
         break;
      }
      case 7: {
         Status status = (Status)zac.zaa(data, Status.CREATOR);
         GoogleSignInAccount account = (GoogleSignInAccount)zac.zaa(data, GoogleSignInAccount.CREATOR);
         zac.zab(data);
         break;
      }
      case 8: {
         ServiceResponse response = (ServiceResponse)zac.zaa(data, ServiceResponse.CREATOR);
         zac.zab(data);
         // The cast requires this stub to be a K_2; any other subclass throws ClassCastException
         // on code 8.
         K_2 client = (K_2)this;
         V_2 task = new V_2(2, client, response);
         // The task is posted through the client's b instead of being run inside this method.
         client.b.post(task);
         break;
      }
      case 9: {
         AccountListResult accounts = (AccountListResult)zac.zaa(data, AccountListResult.CREATOR);
         zac.zab(data);
         break;
      }
      }

      reply.writeNoException();
      return true;
   }
}
