/*
 * Stores the locals that DfuApiClient.checkUpdate keeps across suspension points: the HTTP client,
 * URL, token, request, file name, and the current and latest version responses. When it is
 * resumed, it saves the result, flags the label and re-enters checkUpdate with all three arguments
 * null and this object as the continuation.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;
import com.dalbevio.sdk.core.exception.UnsupportedException;

import io.ktor.client.HttpClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import network.ApiResponse;

public final class CheckUpdateContinuation extends ContinuationImpl {
   public final DfuApiClient owner;
   public Object result;
   /**
    * Records where checkUpdate resumes; invokeSuspend sets its sign bit each time it runs.
    */
   public int resultLabel;
   public HttpClient httpClient;
   public ApiResponse currentVersionInfo;
   public String url;
   public String token;
   public CheckUpdateRequest signature;
   public String fileName;
   public ApiResponse latestVersionInfo;

   public CheckUpdateContinuation(DfuApiClient owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.checkUpdate(null, null, null, this);
   }
}
