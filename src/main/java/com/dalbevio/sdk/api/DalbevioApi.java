/*
 * Entry point to the SDK's services. The device-scoped getters take a device id, and the default
 * methods are aliases.
 */
package com.dalbevio.sdk.api;

import com.dalbevio.dfu.api.DfuApi;

public interface DalbevioApi {
   DfuApi getDfuApi(String deviceId);

   AnalysisService getAnalysisService();

   Uploader getUploader(String deviceId);

   RemoteProfileApi getRemoteProfileApi();

   /**
    * Each of the three defaults delegates straight to its abstract counterpart, so implementers
    * only supply the four abstract getters.
    */
   default RemoteProfileApi getRemoteProfiles() { return getRemoteProfileApi(); }

   default RemoteProfileApi remoteProfileApi() { return getRemoteProfileApi(); }

   default DfuApi dfuApi(String deviceId) { return getDfuApi(deviceId); }
}
