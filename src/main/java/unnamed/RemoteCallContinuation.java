/*
 * Stores the locals that UserApiClient.fetchRemote keeps across suspension points: the HTTP
 * client, two ApiResponse values, the request and a comparable key. When resumed, it saves the
 * result, flags the label and calls fetchRemote again with four null arguments and itself as the
 * continuation.
 */
package unnamed;

import com.dalbevio.sdk.exception.RemoteException;

import io.ktor.client.HttpClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import network.ApiResponse;

public final class RemoteCallContinuation extends ContinuationImpl {
   public final UserApiClient owner;
   public Object result;
   public int resultLabel;
   public HttpClient httpClient;
   public ApiResponse httpClientLabel;
   public UserCreateRequest config;
   public Comparable key;
   public ApiResponse versionInfo;

   public RemoteCallContinuation(UserApiClient owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.fetchRemote(null, null, null, null, this);
   }
}
