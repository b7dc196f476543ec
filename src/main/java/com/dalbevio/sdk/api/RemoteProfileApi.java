package com.dalbevio.sdk.api;

import com.dalbevio.sdk.behavior.env.UserProfile;
import com.dalbevio.sdk.core.ModuleDescriptor;
import com.dalbevio.sdk.exception.RemoteException;

import kotlin.coroutines.Continuation;

/**
 * Every method suspends through the continuation. registerModule is the only one that declares no
 * RemoteException.
 */
public interface RemoteProfileApi {
   Object updateProfile(String id, UserProfile profile, Continuation continuation) throws RemoteException;

   Object registerModule(String moduleId, ModuleDescriptor module, Continuation continuation);

   Object fetchRemote(String dfuId, String platform, String data, String data2, Continuation continuation) throws RemoteException;
}
