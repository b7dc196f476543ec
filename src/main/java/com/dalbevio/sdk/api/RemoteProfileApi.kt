package com.dalbevio.sdk.api

import com.dalbevio.sdk.behavior.env.UserProfile
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.exception.RemoteException

/**
 * Every method suspends. registerModule is the only one that declares no
 * RemoteException.
 */
interface RemoteProfileApi {
   @Throws(RemoteException::class)
   suspend fun updateProfile(id: String, profile: UserProfile)

   suspend fun registerModule(moduleId: String, module: ModuleDescriptor)

   @Throws(RemoteException::class)
   suspend fun fetchRemote(dfuId: String, platform: String, data: String, data2: String): String
}
