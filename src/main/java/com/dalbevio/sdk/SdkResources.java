/*
 * Has no members; the private constructor stops instantiation.
 */
package com.dalbevio.sdk;

public final class SdkResources {
   private SdkResources() {
   }
}
