/*
 * Exposes the SDK's default state and default profile list through static getters; the values are
 * read once, during class initialisation.
 */
package com.dalbevio.sdk;

import java.util.List;

import unnamed.SdkProfile;
import unnamed.SdkProfiles;
import unnamed.SdkState;

public final class SdkDefaults {
   public static final SdkDefaults INSTANCE = new SdkDefaults();
   /**
    * Both fields copy their references when the class initialises, so the getters return that same
    * state and list object on every call.
    */
   private static final SdkState defaultState = SdkState.DEFAULT;
   private static final List<SdkProfile> defaultProfiles = SdkProfiles.DEFAULTS;

   private SdkDefaults() {
   }

   public static SdkState getDefaultState() {
      return defaultState;
   }

   public static List<SdkProfile> getDefaultProfiles() {
      return defaultProfiles;
   }
}
