/*
 * Adapts the right-side-device check to a Kotlin one-argument function; a value that is not a
 * BootloaderInfoMessage fails the cast.
 */
package com.dalbevio.dfu;

import kotlin.jvm.functions.Function1;

import unnamed.BootloaderInfoMessage;

public final class SingleModeDfuFunction implements Function1 {
   @Override
   public final Object invoke(Object value) {
      BootloaderInfoMessage message = (BootloaderInfoMessage)value;
      return SingleModeDfuInitiator.isRightSideDevice(message);
   }
}
