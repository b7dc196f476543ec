/*
 * Handles channel messages for the focus metering action builder by passing the builder, the
 * message and the reply callback to one of six companion methods, chosen by the variant fixed at
 * construction.
 */
package app.channel;

import app.ralbedor.BinaryReply;

import io.flutter.plugins.camerax.PigeonApiFocusMeteringActionBuilder;

import messaging.MessageHandler;

public final class FocusMeteringBuilderHandler implements MessageHandler {
   public final int variant;
   public final PigeonApiFocusMeteringActionBuilder builder;

   public FocusMeteringBuilderHandler(PigeonApiFocusMeteringActionBuilder builder, int variant) {
      this.variant = variant;
      this.builder = builder;
   }

   @Override
   public final void onMessage(Object message, BinaryReply callback) {
      // Variant 0 calls a, 1 calls f, 2 calls c, 3 calls e, 4 calls b, and any other value calls
      // d, so the letters do not follow the variant order.
      switch(this.variant) {
      case 0:
         ((PigeonApiFocusMeteringActionBuilder.Companion)null).a(this.builder, message, callback);
         break;
      case 1:
         ((PigeonApiFocusMeteringActionBuilder.Companion)null).f(this.builder, message, callback);
         break;
      case 2:
         ((PigeonApiFocusMeteringActionBuilder.Companion)null).c(this.builder, message, callback);
         break;
      case 3:
         ((PigeonApiFocusMeteringActionBuilder.Companion)null).e(this.builder, message, callback);
         break;
      case 4:
         ((PigeonApiFocusMeteringActionBuilder.Companion)null).b(this.builder, message, callback);
         break;
      default:
         ((PigeonApiFocusMeteringActionBuilder.Companion)null).d(this.builder, message, callback);
      }

   }
}
