/*
 * Packs an opcode and two untyped arguments into a no-argument Kotlin function so that a call can
 * run later. invoke casts both arguments to the types the chosen call needs.
 */
package com.dalbevio.dfu;

import com.dalbevio.dfu.api.DfuApi;
import com.dalbevio.sdk.core.ModuleDescriptor;

import kotlin.jvm.functions.Function0;

import unnamed.FlowProvider;

public final class DfuArgumentSwitch implements Function0 {

   public final int opcode;
   public final Object arg1;
   public final Object arg2;

   public DfuArgumentSwitch(int opcode, Object arg1, Object arg2) {
      this.opcode = opcode;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final Object invoke() {
      // Only opcode 0 uploads a module. Every other value, negatives included, falls to the
      // default and builds a dual initiator. The arguments must have the types the opcode expects,
      // or the casts throw ClassCastException.
      switch (this.opcode) {
         case 0:
            return AndroidDfuUploader.UploadCoroutine.uploadModule((AndroidDfuUploader)this.arg1, (ModuleDescriptor)this.arg2);
         default:
            return DefaultDfuInitiatorFactory.createDualDfuInitiator((DfuApi)this.arg1, (FlowProvider)this.arg2);
      }
   }
}
