/*
 * Handles channel messages by passing each message and its reply callback, together with the
 * stored instance manager, to one of two companion methods chosen by the variant fixed at
 * construction.
 */
package app.channel;

import app.ralbedor.BinaryReply;

import io.flutter.plugins.camerax.CameraXLibraryPigeonInstanceManager;
import io.flutter.plugins.camerax.CameraXLibraryPigeonInstanceManagerApi$Companion;

import messaging.MessageHandler;

public final class CameraXInstanceHandler implements MessageHandler {
   public final int variant;
   public final CameraXLibraryPigeonInstanceManager manager;

   public CameraXInstanceHandler(CameraXLibraryPigeonInstanceManager manager, int variant) {
      this.variant = variant;
      this.manager = manager;
   }

   @Override
   public final void onMessage(Object message, BinaryReply callback) {
      // Variant 0 calls b; any other value, not only 1, calls a.
      switch(this.variant) {
      case 0:
         CameraXLibraryPigeonInstanceManagerApi$Companion.b(this.manager, message, callback);
         break;
      default:
         CameraXLibraryPigeonInstanceManagerApi$Companion.a(this.manager, message, callback);
      }

   }
}
