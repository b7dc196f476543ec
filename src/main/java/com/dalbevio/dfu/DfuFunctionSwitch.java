/*
 * Wraps an opcode and one bound argument into a one-argument Kotlin function that checks a
 * FirmwareInfo passed at call time.
 */
package com.dalbevio.dfu;

import com.dalbevio.sdk.core.device.DeviceSide;
import com.dalbevio.sdk.core.device.FirmwareInfo;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DfuFunctionSwitch implements Function1 {

   public final int opcode;
   public final Object arg1;

   /**
    * The constructor takes the argument first and the opcode second, the reverse of
    * DfuArgumentSwitch.
    */
   public DfuFunctionSwitch(Object arg1, int opcode) {
      this.opcode = opcode;
      this.arg1 = arg1;
   }

   @Override
   public final Object invoke(Object firmware) {
      // Opcode 0 matches against a DeviceSide. Any other opcode treats arg1 as a Set of supported
      // firmware.
      switch (this.opcode) {
         case 0:
            return DfuServiceImpl.StartUpdateCoroutine.matches((DeviceSide)this.arg1, (FirmwareInfo)firmware);
         default:
            return SingleModeDfuInitiator.matchesSupportedFirmware((Set)this.arg1, (FirmwareInfo)firmware);
      }
   }
}
