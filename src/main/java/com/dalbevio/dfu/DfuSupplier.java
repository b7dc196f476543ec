/*
 * A no-argument Kotlin function that, by opcode, returns either a log tag or a default state.
 */
package com.dalbevio.dfu;

import kotlin.jvm.functions.Function0;

public final class DfuSupplier implements Function0 {

   public final int opcode;

   public DfuSupplier(int opcode) {
      this.opcode = opcode;
   }

   @Override
   public final Object invoke() {
      // Only 0 selects the log tag; any other opcode returns the default state.
      switch (this.opcode) {
         case 0:
            return DfuServiceImpl.StartUpdateCoroutine.getLogTag();
         default:
            return DfuServiceImpl.getDefaultState();
      }
   }
}
