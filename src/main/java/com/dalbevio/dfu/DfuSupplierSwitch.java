/*
 * Defers one of two calls on a bound argument behind a no-argument Kotlin function, selected by
 * opcode.
 */
package com.dalbevio.dfu;

import kotlin.jvm.functions.Function0;

import unnamed.FlowProvider;

public final class DfuSupplierSwitch implements Function0 {

   public final int opcode;
   public final Object arg1;

   public DfuSupplierSwitch(Object arg1, int opcode) {
      this.opcode = opcode;
      this.arg1 = arg1;
   }

   @Override
   public final Object invoke() {
      // Opcode 0 expects arg1 to be a FlowProvider. Any other opcode expects a DfuServiceImpl
      // whose update is started when invoke runs.
      switch (this.opcode) {
         case 0:
            return DefaultDfuInitiatorFactory.createSingleDfuInitiator((FlowProvider)this.arg1);
         default:
            return DfuServiceImpl.startUpdate((DfuServiceImpl)this.arg1);
      }
   }
}
