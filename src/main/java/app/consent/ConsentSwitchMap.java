/*
 * Builds consentStateMap once at class load. The ordinals of GRANTED, PENDING and NOT_GRANTED map
 * to 1, 2 and 3, and all other slots stay 0. Each write catches NoSuchFieldError, so a constant
 * absent at run time leaves only its own slot at 0.
 */
package app.consent;

import app.privacy.ConsentState;

// Switch-case lookup table indexed by ConsentState ordinal
public abstract class ConsentSwitchMap {
   public static final int[] consentStateMap;

   static {
      int[] ordinals = new int[ConsentState.values().length];
      try {
         ordinals[ConsentState.GRANTED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[ConsentState.PENDING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[ConsentState.NOT_GRANTED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      consentStateMap = ordinals;
   }
}
